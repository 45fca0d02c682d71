/*
 * Shows the detail list for one video under the host activity's player and drives playback from
 * it. In initView, activity.isDouban() decides whether a DoubanPresenter or a SnifferPresenter
 * loads the data. Their callbacks set the activity title, the thumbnail and the saved resume
 * position, and store the player groups. Item clicks go through playPlayerItem, which records the
 * chosen group and item in the playerGroup and playerItem fields; the cast button, the more button
 * and the sticky-event handler read those fields later. When the current URL contains "key" or
 * "time", the cast and more buttons set a pending flag and ask the activity to sniff again;
 * onReceiveStickyEvent consumes that flag when it next receives a ChoicePlayerEventBean.
 * onDestroyView clears the flags, releases the presenters and helpers, and drops the activity
 * reference.
 */
package com.movie.heaven.ui.detail_player;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.android.material.snackbar.Snackbar;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.app.MyApp;
import com.movie.heaven.base.page.fragment.BasePageingFragment;
import com.movie.heaven.base.page.widget.GlideRecyclerView;
import com.movie.heaven.base.page.widget.MyLinearLayoutManager;
import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.base.BaseMultiSort;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.detail_adpter.DetailCmsVideoBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldNavBeen;
import com.movie.heaven.been.detail_adpter.DetailDyldTitleBeen;
import com.movie.heaven.been.detail_adpter.DetailTipBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.been.greendao.CollectionDBBeen;
import com.movie.heaven.been.greendao.LiveHistoryDBBeen;
import com.movie.heaven.been.greendao.SnifferHistoryDBBeen;
import com.movie.heaven.ui.browser.BrowserActivity;
import com.movie.heaven.ui.detail_player.dialog.ChoicePlayerDialog;
import com.movie.heaven.ui.detail_player.dialog.DetailSummaryDialog;
import com.movie.heaven.ui.detail_player.dialog.PlayersAllDialog;
import com.movie.heaven.ui.dlan.DlanDialogActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import shared.movie.app.base.page.PageConfig;
import shared.movie.app.ui.detail.presenter.AdManager;
import shared.movie.app.ui.detail.presenter.DoubanPresenter;
import shared.movie.app.ui.detail.presenter.SnifferPresenter;
import app.core.common.util.AppLogger;
import shared.movie.app.util.ImageUtil;
import app.core.common.util.ProState;
import app.core.common.util.StrUtil;
import app.core.common.util.ToastUtil;
import app.ads.AdUtil;
import shared.movie.app.util.db.CollectionDao;
import shared.movie.app.util.db.LiveHistoryDao;
import shared.movie.app.util.db.SnifferHistoryDao;
import shared.movie.app.util.player.PlayerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the listener for four sources: child-view clicks in the outer adapter, Douban loader
 * callbacks, clicks inside the nested player lists, and sniffer callbacks.
 */
public class DetailSnifferApiPlayerFragment extends BasePageingFragment<List<BaseMultiSort>> implements BaseQuickAdapter.OnItemChildClickListener, DoubanPresenter.DoubanListener, DetailSnifferApiAdapter.PlayerItemListener, SnifferPresenter.SnifferListener {
    public static final String TAG = "DetailSnifferApiPlayerFragment";
    /**
     * 选择迅雷下载时使用
     */
    private PlayerHelper playerHelper;
    public DetailSnifferApiAdapter adapter;
    public DeatilSnifferApiPlayerActivity activity;
    public DoubanDetailDataBeen doubanDetail;
    public DetailCmsVideoBeen cmsVideo;
    /**
     * 解析组
     */
    public List<PlayerGroupBeen> playerGroups;
    /**
     * Set together with playerItem by playPlayerItem; both stay null until the user first chooses
     * an item, which is why the cast and more buttons check them.
     */
    public PlayerGroupBeen playerGroup;
    public PlayerItemBean playerItem;//当前选中的播放项
    public DoubanPresenter doubanPresenter;
    public SnifferPresenter sniffPresenter;
    /**
     * 播放器控制器
     */
    public AdManager playerController;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    private boolean pendingDlan = false;//是否等待使用投屏，点击了监听后要开始嗅探，所以需要等待嗅探结束后再打开一个弹窗
    private boolean pendingChoiceDialog = false;//是否打开播放器选择弹窗。

    /**
     * The Bundle is empty; the fragment takes its inputs (title, Douban or plugin ids) from fields
     * of the host activity instead of from arguments.
     */
    public static DetailSnifferApiPlayerFragment newInstance() {
        Bundle args = new Bundle();
        DetailSnifferApiPlayerFragment fragment = new DetailSnifferApiPlayerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_recyclerview;
    }


    @Override
    public void initView(Bundle state) {
        // The host must be a DeatilSnifferApiPlayerActivity, or this cast throws
        // ClassCastException.
        activity = (DeatilSnifferApiPlayerActivity) getActivity();
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(activity, RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        playerController = new AdManager(activity, activity.title);
        // Exactly one presenter is created, so either doubanPresenter or sniffPresenter stays null
        // for the life of the view; each gets the shared adapter to fill.
        if (activity.isDouban()) {
            doubanPresenter = DoubanPresenter.create(activity, mRecycler, adapter);
            doubanPresenter.setListener(this);
            doubanPresenter.loadDetail(activity.doubanType, activity.doubanId);
        } else {
            sniffPresenter = SnifferPresenter.create(activity, adapter);
            sniffPresenter.setListener(this);
            sniffPresenter.loadSniffer(activity.pluginKey, activity.pluginVideoId);
        }
        // Both listeners go on the same adapter instance that was passed to the presenter above.
        adapter.setOnItemChildClickListener(this);
        adapter.setItemListener(this);
    }

    @Override
    public PageConfig createPageConfig() {
        PageConfig pageConfig = super.createPageConfig();
        pageConfig.setEnabled(false);
        return pageConfig;
    }


    @Override
    public boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void loadData() {
        // Reloads through doubanPresenter with the same type and id that initView used.
        doubanPresenter.loadDetail(activity.doubanType, activity.doubanId);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // Returning null tells the base class there is no pull-to-refresh layout.
        return null;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Creates the adapter only once and keeps it in the field, so repeated calls return the
        // instance that initView wires to a presenter and to the click listeners.
        if (adapter == null) {
            adapter = new DetailSnifferApiAdapter(null, activity.title);
        }
        return adapter;
    }


    @Override
    public void onDoubanDetailLoaded(DoubanDetailDataBeen doubanDetail) {
        // activity becomes null in onDestroyView, so a callback that arrives after the view is
        // gone is ignored.
        if (activity == null) {
            return;
        }
        this.doubanDetail = doubanDetail;
        // The title is replaced before the player is built, so titles later built by
        // AdManager.buildTitle use the loaded Douban title.
        activity.title = doubanDetail.getTitle();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.load(getContext(), doubanDetail.getPic().getNormal(), imageView);
        activity.optionVideo.setThumbImageView(imageView);
        // The thumbnail is set on the option builder first, and build then applies it to
        // detailPlayer.
        activity.optionVideo.build(activity.detailPlayer);
        //设置进度
        SnifferHistoryDBBeen snifferHistoryDBBeen = SnifferHistoryDao.find(activity.doubanId);
        if (snifferHistoryDBBeen != null) {
            activity.getGSYVideoPlayer().getCurrentPlayer().setSeekOnStart(snifferHistoryDBBeen.getProgress());
        }
        activity.detailPlayer.setPlayerBeen(doubanDetail.getTitle());
    }


    @Override
    public void onCmsVideoLoaded(DetailCmsVideoBeen cmsVideoBeen) {
        if (activity == null) {
            return;
        }
        this.cmsVideo = cmsVideoBeen;
        activity.title = cmsVideoBeen.getVideoTitle();
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageUtil.load(getContext(), cmsVideoBeen.getImgUrl(), imageView);
        activity.optionVideo.setThumbImageView(imageView);
        activity.optionVideo.build(activity.detailPlayer);
        //设置进度
        LiveHistoryDBBeen liveHistoryDBBeen = LiveHistoryDao.find(activity.pluginKey, activity.pluginVideoId);
        if (liveHistoryDBBeen != null) {
            activity.getGSYVideoPlayer().getCurrentPlayer().setSeekOnStart(liveHistoryDBBeen.getProgress());
        }
        activity.detailPlayer.setPlayerBeen(cmsVideoBeen.getVideoTitle());
    }

    @Override
    public void onDoubanError(int code, String msg) {
        // Both loader errors ignore code and msg and only call setRefreshing(true).
        setRefreshing(true);
    }

    @Override
    public void onSniffError(int code, String msg) {
        setRefreshing(true);
    }

    @Override
    public void onPlayerGroupsLoaded(List<PlayerGroupBeen> playerGroups) {
        if (activity == null) {
            return;
        }
        this.playerGroups = playerGroups;
    }

    @Override
    public void hideRefresh() {

    }

    //mode==0播放，mode==1选择在线播放或迅雷下载，mode==2重新解析
    @Override
    public void onPlayerItemClick(DetailPlayerAllAdapter detailPlayerAdapter, int parentPosition, int childPosition, int mode, PlayerGroupBeen playerGroup) {
        // A click passes isSniff true and a refresh passes false; the flag only matters in mode 2.
        // In debug builds a click also opens the item's source URL in the in-app browser.
        playPlayerItem(parentPosition, childPosition, mode, playerGroup, true);
        if (MyApp.getIsDebug()) {
            BrowserActivity.invoke(activity, playerItem.getSourceUrl());
        }
    }


    //mode==0播放，mode==1选择在线播放或迅雷下载，mode==2重新解析
    @Override
    public void onPlayerItemRefresh(DetailPlayerAllAdapter detailPlayerAdapter, int parentPosition, int childPosition, int mode, PlayerGroupBeen playerGroup) {
        playPlayerItem(parentPosition, childPosition, mode, playerGroup, false);
    }


    //强制解析，或者播放
    public void playPlayerItem(int parentPosition, int childPosition, int mode, PlayerGroupBeen playerGroup, boolean isSniff) {
        // childPosition indexes into the group's list, so a value out of range throws
        // IndexOutOfBoundsException; parentPosition is used only to redraw the row.
        this.playerGroup = playerGroup;
        playerItem = playerGroup.getList().get(childPosition);
        if (activity.isDouban()) {
            // For a Douban movie, the current playback point carries over to the newly chosen
            // source; e.g. a position of 90000 becomes the seek-on-start value, while 0 (nothing
            // playing) leaves the seek unchanged.
            if (activity.doubanType.equals("movie")) {
                //设置进度
                GSYVideoView videoView = activity.getGSYVideoPlayer().getCurrentPlayer();
                int cur = videoView.getCurrentPositionWhenPlaying();
                if (cur > 0) {
                    videoView.setSeekOnStart(cur);
                }
            }
        }
        activity.addHistory("", false);
        markItemClicked(parentPosition, childPosition);
        playerController.selectItem(playerGroup, playerGroup.getList().get(childPosition));
        // Built once and used both by mode 0 and by the popup in mode 1.
        String converTitle = AdManager.buildTitle(activity.title, playerGroup.getGroupTitle(), playerItem.getTitle());
        // Any mode other than 0, 1 or 2 only performs the shared steps above.
        switch (mode) {
            case 0:
                activity.detailPlayer.setShowCheckSniffer(false);
                activity.playVideo(converTitle, playerItem.getVideoUrl(), playerItem.getVideoFormat());
                break;
            case 1://在线播放或迅雷下载
                activity.detailPlayer.setShowCheckSniffer(false);
                // Option 0 plays in the built-in player and option 1 hands the URL to
                // PlayerHelper. The listener reads the playerItem field when the user picks, while
                // converTitle is fixed when the item was clicked.
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCenterList("请选择：",
                        new String[]{"在线播放",
                                "迅雷下载"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                switch (position) {
                                    case 0:
                                        activity.playVideo(converTitle, playerItem.getVideoUrl(), playerItem.getVideoFormat());
                                        break;
                                    case 1:
                                        // Releases the previous helper first so an earlier one is
                                        // not left running.
                                        if (playerHelper != null) playerHelper.release();
                                        playerHelper = PlayerHelper.create(getActivity());
                                        playerHelper.play(playerItem.getVideoUrl());
                                        AdUtil.showAd(getActivity());
                                        break;

                                }
                            }
                        }).show();
                break;
            case 2:
                activity.detailPlayer.setShowCheckSniffer(true);
                // A click (isSniff true) calls reloadSniff with a generic message; a refresh calls
                // startSniff with a message that names the group.
                if (isSniff) {
                    playerController.showLoading("正在重新获取播放源...");
                    playerController.reloadSniff();
                } else {
                    playerController.showLoading("正在加载 " + AdManager.formatTitle(playerGroup.getGroupTitle() + " 播放源..."));
                    playerController.startSniff();
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {//这个position是在列表的位置，并不是真实列表的位置
        DetailSnifferApiAdapter myAdapter = (DetailSnifferApiAdapter) adapter;
        int parentPosition = position - myAdapter.getHeaderLayoutCount();
        MultiItemEntity multiItemEntity = (MultiItemEntity) adapter.getItem(position);
        if (multiItemEntity instanceof PlayerGroupBeen) {
            PlayerGroupBeen playerGroup = (PlayerGroupBeen) multiItemEntity;
            // tvAll opens a dialog listing every item in the group; a group whose doubanId is
            // "iqiyi" also passes its iqiyi id to the dialog.
            if (view.getId() == R.id.tvAll) {
                String title = AdManager.formatTitle(playerGroup.getGroupTitle()) + " " + activity.title;
                PlayersAllDialog multiChoiceDialog = new PlayersAllDialog(activity, playerGroup.getType(), title, parentPosition, playerGroup);
                String doubanId = playerGroup.getDoubanId();
                if (!StrUtil.isEmpty(doubanId)) {
                    if (doubanId.equals("iqiyi")) {
                        multiChoiceDialog.setAqyData(playerGroup.getIqyId());
                    }
                }
                new XPopup.Builder(getContext()).isDestroyOnDismiss(true).asCustom(multiChoiceDialog).show();
            }
        }
        // This switch runs even after the group branch above. Each case casts the clicked item to
        // the type its view belongs to, so a view id must only appear in rows of that type.
        switch (view.getId()) {
            case R.id.tv_search:
                DetailDyldTitleBeen detailDyldTitleBeen = (DetailDyldTitleBeen) multiItemEntity;
                SearchCmsListActivity.invoke(getContext(), detailDyldTitleBeen.getTitle(), true, 1);
                break;
            case R.id.tv_continue:
                DetailTipBeen detailTipBeen = (DetailTipBeen) multiItemEntity;
                if (detailTipBeen.isContinue()) {//继续观看
                    activity.setStartButtonClick();
                } else {
                    SearchCmsListActivity.invoke(activity, activity.title, true);
                }
                break;

            case R.id.btn_dlan:
                if (playerItem != null) {
                    if (playerGroup != null) {
                        if (!StrUtil.isEmpty(playerItem.getVideoUrl())) {
                            if (ProState.isWifi()) {
                                // A URL containing "key" or "time" is fetched again before
                                // casting: the flag is set, the activity sniffs again, and
                                // onReceiveStickyEvent calls shareToDlan later.
                                if (playerItem.getVideoUrl().contains("key") || playerItem.getVideoUrl().contains("time")) {
                                    playerController.showLoading("正在加载...");
                                    pendingDlan = true;
                                    activity.refreshSnifferVideo();
                                } else {
                                    shareToDlan();
                                }
                            } else {
                                ToastUtil.show("请先链接wifi");
                            }
                            // Returns after any outcome once an item, a group and a URL exist, so
                            // the toast below only shows when one of them is missing.
                            return;
                        }
                    }
                }
                ToastUtil.show("请选择剧集后再投屏");
                break;
            case R.id.btn_more:
                if (playerItem != null) {
                    if (playerGroup != null) {
                        if (!StrUtil.isEmpty(playerItem.getVideoUrl())) {
                            if (playerItem.getVideoUrl().contains("key") || playerItem.getVideoUrl().contains("time")) {
                                playerController.showLoading("正在加载...");
                                pendingChoiceDialog = true;//打开弹窗选择弹窗
                                activity.refreshSnifferVideo();
                            } else {
                                showChoicePlayerDialog();
                            }
                            return;
                        }
                    }
                }
                ToastUtil.show("请选择剧集后再操作");
                break;
            case R.id.btn_intro:
                // The summary uses the Douban detail if present, otherwise the CMS video; with
                // neither loaded the click does nothing.
                if (doubanDetail != null) {
                    new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(new DetailSummaryDialog(
                            activity,
                            activity.title,
                            doubanDetail.getPic().getNormal(),
                            doubanDetail.getCard_subtitle(),
                            doubanDetail.getIntro())).show();
                } else if (cmsVideo != null) {
                    new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(new DetailSummaryDialog(
                            activity,
                            activity.title,
                            cmsVideo.getImgUrl(),
                            cmsVideo.getData(),
                            cmsVideo.getInfo())).show();
                }

                break;
            case R.id.btn_collect:
                DetailDyldNavBeen detailDyldNavBeen = (DetailDyldNavBeen) multiItemEntity;
                // The collection is keyed by activity.title for both delete and insert.
                if (detailDyldNavBeen.isCollect()) {//取消收藏
                    CollectionDao.delete(activity.title);
                    detailDyldNavBeen.setCollect(false);
                    this.adapter.setData(position, detailDyldNavBeen);
                    this.adapter.notifyItemChanged(parentPosition);

                    Snackbar.make(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), "已取消", Snackbar.LENGTH_SHORT)
                            .show();
                } else {//开始收藏
                    CollectionDBBeen collectionBeen = new CollectionDBBeen();
                    // In Douban mode the stored data is two strings, the card subtitle and the
                    // genres list's toString; in plugin mode it is the CMS data list.
                    if (activity.isDouban()) {
                        collectionBeen.setImgUrl(doubanDetail.getPic().getNormal());
                        List<String> list = new ArrayList<>();
                        list.add(doubanDetail.getCard_subtitle());
                        list.add(doubanDetail.getGenres().toString());
                        collectionBeen.setData(list);
                    } else {
                        collectionBeen.setImgUrl(cmsVideo.getImgUrl());
                        collectionBeen.setData(cmsVideo.getData());
                    }
                    collectionBeen.setTitle(activity.title);
                    CollectionDao.insert(collectionBeen);
                    detailDyldNavBeen.setCollect(true);
                    this.adapter.setData(position, detailDyldNavBeen);

                    Snackbar.make(((ViewGroup) getActivity().findViewById(android.R.id.content)).getChildAt(0), "已收藏", Snackbar.LENGTH_SHORT)
                            .show();
                    this.adapter.notifyItemChanged(parentPosition);
                }
                break;
        }

    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        // With the activity gone, every stored message is dropped and nothing is handled.
        if (activity == null) {
            EventMessage.getInstance().removeAllMessage();
            return;
        }
        // Only slot 10 of the message list is checked; a null value or any other type is passed to
        // playerController.handleEvent.
        Object object = eventMessage.getMsgList().get(10);
        if (object instanceof ChoicePlayerEventBean) {
            ChoicePlayerEventBean choicePlayerEventBean = (ChoicePlayerEventBean) object;
            String type = choicePlayerEventBean.getWhat();
            // Overwrites the current item's URL, format and API URL with the chosen values, so
            // later cast or dialog actions use them.
            if (playerItem != null) {
                playerItem.setVideoUrl(choicePlayerEventBean.getVideoUrl());
                playerItem.setVideoFormat(choicePlayerEventBean.getVideoFormat());
                playerItem.setApiUrl(choicePlayerEventBean.getApiUrl());
            }
            AppLogger.log(TAG, "onReceiveStickyEvent点击了选择播放器：" + choicePlayerEventBean.toString());

            // pendingChoiceDialog is checked first, so if both flags are set only the dialog opens
            // and pendingDlan stays set for the next event.
            if (pendingChoiceDialog) {
                showChoicePlayerDialog();
                pendingChoiceDialog = false;
            } else if (pendingDlan) {
                shareToDlan();
                pendingDlan = false;
            } else {
                // Only the type "内置播放器" plays inside the app, but every type is recorded through
                // addHistory.
                if (type.equals("内置播放器")) {
                    activity.playVideo(choicePlayerEventBean.getConverTitle(), choicePlayerEventBean.getVideoUrl(), choicePlayerEventBean.getVideoFormat());
                }
                activity.addHistory(type, false);
            }
            // Only this branch removes slot 10; events sent to playerController are left in place.
            EventMessage.getInstance().removeMessage(10);
        } else {
            playerController.handleEvent(eventMessage);
        }
    }

    private void showChoicePlayerDialog() {
        // An empty format falls back to "mp4" for TYPE_MP4 groups and to "m3u8" for every other
        // type.
        String videoFormat = playerItem.getVideoFormat();
        if (StrUtil.isEmpty(videoFormat)) {
            if (playerGroup.getType() == PlayerGroupBeen.TYPE_MP4) {
                videoFormat = "mp4";
            } else {
                videoFormat = "m3u8";
            }
        }
        ChoicePlayerDialog choicePlayerDialog = new ChoicePlayerDialog(activity, AdManager.buildTitle(activity.title, playerGroup.getGroupTitle(), playerItem.getTitle()), playerItem.getVideoUrl(), videoFormat, playerItem.getApiUrl());
        new XPopup.Builder(activity).isDestroyOnDismiss(true).asCustom(choicePlayerDialog).show();
    }

    /**
     * Needs playerItem and playerGroup to be non-null; the direct caller checks both, and the
     * pending path is only entered after the same checks.
     */
    private void shareToDlan() {
        DlanDialogActivity.invoke(activity, playerItem.getVideoUrl(), AdManager.buildTitle(activity.title, playerGroup.getGroupTitle(), playerItem.getTitle()));
        AdUtil.showAd(activity);
    }

    /**
     * A value of -1 in either position skips the whole update. The row is found at parentPosition
     * plus the header count, and its nested RecyclerView with id recycler is updated; if that row
     * is not on screen, the view is null and only the item's click flag changes.
     */
    public void markItemClicked(int parentPosition, int childPosition) {
        if (parentPosition != -1) {
            if (childPosition != -1) {
                playerItem.setClick(true);
                View parentView = adapter.getViewByPosition(mRecycler, parentPosition + adapter.getHeaderLayoutCount(), R.id.recycler);
                if (parentView != null) {
                    RecyclerView childRecycler = (RecyclerView) parentView;
                    DetailPlayerAllAdapter playerAdapter = (DetailPlayerAllAdapter) childRecycler.getAdapter();
                    if (playerAdapter != null) {
                        playerAdapter.setData(childPosition, playerItem);
                        playerAdapter.notifyItemChanged(childPosition);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        pendingDlan = false;
        pendingChoiceDialog = false;
        if (doubanPresenter != null) {
            doubanPresenter.release();
        }
        if (sniffPresenter != null) {
            sniffPresenter.release();
        }
        if (playerController != null) {
            playerController.release();
        }
        if (playerHelper != null) {
            playerHelper.release();
        }
        if (activity != null) {
            activity = null;
        }
        super.onDestroyView();

    }

}
