/*
 * Shows a paged, pull-to-refresh list of film reviews fetched from a remote cursor-based endpoint,
 * with a toggle between the latest and dynamic lists, a search dialog, and native feed ads placed
 * among the reviews. initView sets the layout manager, wires the listeners and calls loadData.
 * loadData and loadMore move the shared page cursor and call loadComments, which first requests
 * ads and then fetches and appends a batch of 20 items. Ad insertion runs through a Handler that
 * waits until the adapter holds data, and onDestroyView cancels pending insertions and destroys
 * the ads in the list. Tapping a review opens CommentBrowserActivity, and scrolling hides or shows
 * the host MainActivity's navigation.
 */
package com.movie.heaven.ui.index_comment;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.movie.heaven.R;
import com.movie.heaven.base.page.fragment.BasePageingFragment;
import com.movie.heaven.base.page.widget.GlideRecyclerView;
import com.movie.heaven.base.page.widget.MyLinearLayoutManager;
import com.movie.heaven.been.AD.MyTTFeedAd;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.index_comment.IndexCommentBeen;
import com.movie.heaven.ui.main.MainActivity;
import com.movie.heaven.ui.search.SearchCmsListActivity;
import com.movie.heaven.widget.search.SearchFragmentDialog;
import com.movie.heaven.widget.search.custom.IOnSearchClickListener;

import app.core.common.net.ApiClient;
import app.core.common.net.http.ResponseSubscriber;
import app.core.common.util.AccountStatus;
import app.core.common.util.AppLogger;
import app.core.common.util.JsonUtil;
import app.core.common.util.StrUtil;
import app.core.common.util.ToastUtil;
import app.ads.AdUtil;
import app.ads.InsertAdManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The item type is MultiItemEntity so review entries and MyTTFeedAd entries can share one adapter
 * list.
 */
public class IndexCommentFragment extends BasePageingFragment<MultiItemEntity> implements IOnSearchClickListener {


    private static final String TAG = "IndexCommentFragment";
    public static final String LATEST_ORDER = "latest";
    public static final String DYNAMIC_ORDER = "dynamic";
    @BindView(R.id.iv_search)
    public View ivSearch;
    @BindView(R.id.recycler)
    public GlideRecyclerView mRecycler;
    @BindView(R.id.swipe)
    public SwipeRefreshLayout mSwipe;
    @BindView(R.id.iv_switch)
    public ImageView ivSwitch;
    public IndexCommentAdapter adapter;
    private SearchFragmentDialog searchDialog = SearchFragmentDialog.newInstance();
    /**
     * The value is spliced into the request path as list_cinecism_<order>, and the ivSwitch
     * listener only ever sets one of the two constants above.
     */
    private String order = LATEST_ORDER;
    private InsertAdManager adManager;
    private Runnable feedRefreshTask;
    /**
     * Holds the cursor chosen by the latest loadData, so ad insertion can tell whether loadMore
     * has moved the cursor since then.
     */
    private int firstCursor;
    /**
     * Created with no Looper argument, so it uses the Looper of the thread that constructs the
     * fragment; it runs the ad-insertion task and its 500 ms retries.
     */
    private Handler handler = new Handler();


    @Override
    public BaseQuickAdapter createAdapter() {
        // Created once and reused, so every call returns the same adapter that bindListeners
        // attaches its click listener to.
        if (adapter == null)
            adapter = new IndexCommentAdapter(null);
        return adapter;
    }


    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    @Override
    public void OnSearchClick(String key) {
        SearchCmsListActivity.invoke(getContext(), key, false);
    }


    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return mSwipe;
    }

    @Override
    public int getFirstPage() {
        // Page 0 is a cursor offset rather than a page number, and the random steps below are
        // added to it.
        return 0;
    }

    @Override
    public void loadMore() {
        // Advances the cursor by a random step plus one page
        double max = 100;
        double min = 0;
        // Math.random() is in [0, 1), so the step is 0 to 99; for example, 0.537 adds 53.
        page += (int) (min + (Math.random() * ((max - min))));
        // The 20 matches size=20 in the request, so the cursor moves past the batch just loaded;
        // for example, page 53 with a step of 71 becomes 53 + 71 + 20 = 144.
        page += 20;
        loadComments(page);

    }

    @Override
    public void loadData() {
        // Advances the cursor by a random step
        double max = 100;
        double min = 0;
        page += (int) (min + (Math.random() * ((max - min))));
        // Records this cursor so the ad task can later check whether it is still the current one.
        firstCursor = page;
        loadComments(page);


    }


    @Override
    public void initView(Bundle savedInstanceState) {
        adManager = InsertAdManager.getInstance();

        setLayoutManager(new MyLinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        bindListeners();
        loadData();
    }

    private void loadComments(int offset) {
        // An ad request is made for every batch, before and independent of the review request.
        loadFeedAd();
        ApiClient.getInstance().
                get("https://api-shoulei-ssl.xunlei.com/cinecism/api/v4/cinecism/list_cinecism_" + order + "?size=20&cursor=" + offset)
                .subscribe(new ResponseSubscriber<String>(null) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Parse failures and a missing data or array are caught here and shown as a
                        // load error.
                        try {
                            IndexCommentBeen been = JsonUtil.fromJson(s, IndexCommentBeen.class);
                            AppLogger.log("TAG", "onNext: " + s);
                            // A MultiItemEntity list lets the parsed review array fit the
                            // adapter's item type.
                            List<MultiItemEntity> list = new ArrayList<>();
                            list.addAll(been.getData().getArray());
                            appendComments(list);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showLoadError(true);
                        }


                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showLoadError(true);
                    }
                });
    }

    private void bindListeners() {
        searchDialog.setOnSearchClickListener(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                IndexCommentBeen.DataBean.ArrayBean data = (IndexCommentBeen.DataBean.ArrayBean) adapter.getItem(position);
                IndexCommentBeen.DataBean.ArrayBean.CinecismBean cinecism = data.getCinecism();
                IndexCommentBeen.DataBean.ArrayBean.MediaInfoBean media_info = data.getMedia_info();
                // The values start empty so that a missing cinecism or media_info section leaves
                // empty strings instead of failing.
                String url = "";
                String title = "";
                String mediaTitle = "";
                if (cinecism != null) {
                    url = cinecism.getBody_url();
                    title = cinecism.getTitle();
                }
                if (media_info != null) {
                    mediaTitle = media_info.getName();
                }
                // When the media name is empty, the review's tag is used as the media title, but
                // only if the review section exists.
                if (StrUtil.isEmpty(mediaTitle) && cinecism != null)
                    mediaTitle = cinecism.getTag();
                AppLogger.log(TAG, mediaTitle + " -- " + url);
                CommentBrowserActivity.invoke(getContext(), url, title, mediaTitle);


            }
        });

        ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (order.equals(LATEST_ORDER)) {
                    order = DYNAMIC_ORDER;
                    ToastUtil.show("已切换至热门影评");
                } else {
                    order = LATEST_ORDER;
                    ToastUtil.show("已切换至最新影评");
                }
                // Refreshes so the list reloads from the order that was just selected.
                onRefresh();

            }
        });


        mRecycler.setScrollListener(new GlideRecyclerView.ScrollListener() {
            @Override
            public void onHide() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null)
                        activity.hideAirNav();
                }
            }

            @Override
            public void onShow() {
                if (getActivity() instanceof MainActivity) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null)
                        activity.showAirNav();
                }
            }
        });
    }


    private void loadFeedAd() {
        // Ads load only when the global ad switch is on, feed video ads are enabled, and both the
        // app key and the feed id are non-empty; any failing check skips the ad request.
        if (!AdUtil.isAdShow())
            return;


        if (!AdUtil.getAdShowConfig().isTt_feed_video()) {
            return;
        }
        if (StrUtil.isEmpty(AdUtil.getAdKeyGroMoreConfig().getApp_key())
                || StrUtil.isEmpty(AdUtil.getAdKeyGroMoreConfig().getFeed_id()))
            return;
        // Asks for 3 ads, and each ad returned comes through onFeedList with its own insertion
        // task.
        adManager.loadFeedList(getActivity(), 3, new InsertAdManager.FeedCallback() {
            @Override
            public void onFeedList(GMNativeAd ad, int index) {
                // Inserts the ad at a random position once the list has data
                feedRefreshTask = new Runnable() {
                    @Override
                    public void run() {
                        // While the list is still empty, the task reposts itself every 500 ms
                        // until reviews arrive.
                        if (adapter.getData().size() == 0) {
                            handler.postDelayed(this, 500);
                            return;
                        }
                        int max = adapter.getData().size();
                        int min = 0;
                        // The position ranges from 0 to size - 1, so an ad is never placed after
                        // the last item; with 20 items it lands at 0 to 19.
                        int location = (int) (min + (Math.random() * ((max - min))));
                        adapter.addData(location, new MyTTFeedAd(ad));
                        adapter.notifyItemChanged(location - adapter.getHeaderLayoutCount());
                        // Scrolls back to the top only while the cursor still equals the one from
                        // loadData, that is, while the first batch is on screen.
                        if (page == firstCursor) {
                            RecyclerView mRecycler = IndexCommentFragment.this.mRecycler;
                            if (mRecycler != null) {
                                mRecycler.scrollToPosition(0);
                                mRecycler.scrollTo(0, 0);
                            }

                        }


                    }
                };
                handler.removeCallbacks(feedRefreshTask);
                // A zero delay still defers the task to the Handler's next message rather than
                // running it inline.
                handler.postDelayed(feedRefreshTask, 0);
            }

            @Override
            public void onClose() {

            }
        });
    }

    public static IndexCommentFragment newInstance() {
        Bundle args = new Bundle();
        IndexCommentFragment fragment = new IndexCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_comment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad manager, cancels every pending insertion, and destroys every native ad
        // still held in the list.
        if (adManager != null) adManager.destroy();
        // Passing null removes every pending callback, including insertion tasks still retrying on
        // an empty list.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        if (adapter != null) {
            // Native ads sit inside the adapter data, so each MyTTFeedAd's ad is destroyed along
            // with the view.
            for (MultiItemEntity entity : adapter.getData()) {
                if (entity instanceof MyTTFeedAd) {
                    GMNativeAd feedAd = ((MyTTFeedAd) entity).getFeedAd();
                    if (feedAd != null)
                        feedAd.destroy();
                }
            }
        }
    }


    @Override
    public void onReceiveStickyEvent(EventMessage eventMessage) {
        // The search icon is hidden whenever the sticky event's message list holds a non-null
        // entry at index 8.
        if (eventMessage.getMsgList().get(8) != null)
            ivSearch.setVisibility(View.INVISIBLE);
    }


    @OnClick({R.id.iv_search})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_search) {
            searchDialog.show(getFragmentManager(), 1);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // After a refresh, the host navigation is shown again, but only for an active account.
        if (AccountStatus.isActive()) {
            MainActivity activity = (MainActivity) getActivity();
            if (activity != null)
                activity.showAirNav();
        }
    }


}
