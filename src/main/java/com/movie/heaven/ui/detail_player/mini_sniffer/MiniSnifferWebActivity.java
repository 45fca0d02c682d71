/*
 * Runs a VIP-API video sniff in a translucent window pinned to the top-left that is only 1dp tall
 * unless debug mode sets a taller height. initView reads the launch extras first, because
 * prepareVipApis queries the plugin database with apiId, apiUrl and isTop. It then turns the
 * selected rows into vipApiList, sets up the sniffed-video list and attaches
 * MiniSnifferProFragment. If the config or the selection is empty, it posts a sniff-error message
 * through the shared EventMessage singleton and finishes. Unconsumed touches are forwarded on the
 * event bus, and a sticky close message ends the activity.
 */
package com.movie.heaven.ui.detail_player.mini_sniffer;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.movie.heaven.R;
import com.movie.heaven.adapter.BrowserSnifferAdapter;
import com.movie.heaven.app.MyApp;
import com.movie.heaven.base.page.activity.BasePageingActivity;
import com.movie.heaven.base.page.widget.MyLinearLayoutManager;
import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.MyWebSetting;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.been.greendao.plugin_api.PluginConfigVipDBBeen;
import com.movie.heaven.widget.video.GSYPlayerActivity;
import com.sniffer.xwebview.been.SnifferVideoInfoBeen;
import com.sniffer.xwebview.util.SnifferLogUtil;
import com.sniffer.xwebview.util.webutil.XWebSetting;
import com.sniffer.xwebview.util.webutil.XWebUtils;

import com.movie.heaven.config.AppConfig;
import com.movie.heaven.event.bus.util.EventBusHelper;
import com.movie.heaven.net.config.AppConfigLoader;
import com.movie.heaven.view.loadmore.impl.DefaultLoadMoreView;
import com.movie.heaven.utils.ToastDialogUtil;
import com.movie.heaven.utils.database.PluginConfigVipHelper;
import app.core.common.util.AppLogger;
import app.core.common.util.ToastUtil;
import shared.movie.app.ui.detail.presenter.AdManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MiniSnifferWebActivity extends BasePageingActivity implements  BaseQuickAdapter.OnItemClickListener {
    private static final String TAG = "MiniSnifferWebActivity";
    public static final String EXTRA_WEB_MY_SETTING = "EXTRA_WEB_MY_SETTING";
    /**
     * Private key, written only by invoke and read only by initExtra, so callers outside this
     * class must launch through invoke to pass an XWebSetting.
     */
    private static final String X_SETTING_EXTRA_KEY = "EXTRA_WEB_X_SETTING";
    public static final String EXTRA_SOURCE_URL = "EXTRA_SOURCE_URL";
    public static final String EXTRA_API_ID = "EXTRA_API_ID";
    public static final String EXTRA_API_URL = "EXTRA_API_URL";
    public static final String EXTRA_IS_TOP = "EXTRA_IS_TOP";
    @BindView(R.id.recycler)
    public RecyclerView mRecycler;
    public BrowserSnifferAdapter mAdapter;
    public XWebSetting xWebSetting = null;
    public MyWebSetting myWebSetting = null;
    public String sourceUrl;
    public String apiId;
    public String apiUrl;
    public boolean isTop;
    /**
     * Filled by prepareVipApis, which only appends, so calling it twice would duplicate every
     * entry.
     */
    public List<ConfigVipApiBean> vipApiList = new ArrayList<>();
    /**
     * Assigned inside initView's fragment transaction and stays null when prepareVipApis finishes
     * early, so tv_right relies on initView having completed.
     */
    public MiniSnifferProFragment fragment;

    /**
     * Returns true when it has already called finish() and the caller must stop, and false when
     * vipApiList is populated. Example: 3 selected rows with isTop true give play=true and
     * continueApi=true with unchanged error counts; 1 row with isTop false gives errorCount+1,
     * play=true and continueApi=false.
     */
    private boolean prepareVipApis() {
        List<PluginConfigVipDBBeen> vipList = PluginConfigVipHelper.getAll();
        // With no stored config at all, it starts a fresh config load and reports the error
        // instead of trying to sniff.
        if (vipList == null || vipList.size() == 0) {
            new AppConfigLoader().load();
            ToastDialogUtil.show(this, "");
            EventMessage.getInstance().putMessage(AdManager.KEY_SNIFF_ERROR, "APP配置获取失败，请重启应用");
            EventBusHelper.post(EventMessage.getInstance());
            finish();
            return true;
        }
        // Depends on initExtra having already set apiId, apiUrl and isTop.
        List<PluginConfigVipDBBeen> allSelectApiList = PluginConfigVipHelper.getSelectApiList(
                apiId,
                apiUrl,
                isTop
        );
        if (allSelectApiList.size() == 0) {
            //报错
            EventMessage.getInstance().putMessage(AdManager.KEY_SNIFF_ERROR, "");
            EventBusHelper.post(EventMessage.getInstance());
            ToastUtil.show("已经没有播放源了");
            finish();
            return true;
        } else {
            //读取插入到数据库中的ApiId
            for (PluginConfigVipDBBeen been : allSelectApiList) {
                ConfigVipApiBean vipApiBean = new ConfigVipApiBean();
                int errorCount = been.getErrorCount();
                // A single remaining row means there is no other parse API to fall back to, so its
                // error count is raised here.
                if (allSelectApiList.size() == 1) {//自然错误，内部没有可跳转的解析接口了
                    errorCount++;
                }
                vipApiBean.setApiId(been.getApiId());
                vipApiBean.setApiUrl(been.getApiUrl());
                vipApiBean.setErrorCount(errorCount);
                vipApiBean.setUserAgent(been.getUserAgent());
                // A lone row is always played even when isTop is false; continuing to another API
                // needs isTop and more than one row.
                boolean isPlay = isTop || allSelectApiList.size() == 1;
                vipApiBean.setPlay(isPlay);
                boolean isContinue = isTop && allSelectApiList.size() != 1;
                vipApiBean.setContinueApi(isContinue);
                vipApiBean.setSourceUrl(sourceUrl);
                vipApiList.add(vipApiBean);
            }
            return false;
        }
    }

    @Override
    public void doBeforeLayout() {
        super.doBeforeLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mini_activity_sniffer_pro;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        SnifferLogUtil.e(TAG,"initView: ");
        /*设置窗口位置*/
        setWindowHight();
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        initExtra(getIntent());
        // Returning here skips the adapter and fragment setup, so nothing below may assume the
        // activity will stay open.
        if (prepareVipApis()) {
            return;
        }
        for (ConfigVipApiBean vipApiBean : vipApiList) {
            AppLogger.log(TAG,"即将嗅探：" + vipApiBean.toString());
        }

        LinearLayoutManager layoutManager = new MyLinearLayoutManager(this);
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        setLayoutManager(layoutManager);
        // initView uses mAdapter directly, so it relies on getAdapter having created it first; the
        // inflated loading view shows while no video has been sniffed.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_sniffer_loading, null, false));
        mAdapter.setLoadMoreView(new DefaultLoadMoreView());
        mAdapter.setOnItemClickListener(this);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.web_view_fragment, fragment = MiniSnifferProFragment.newInstance())
                .commit();
    }

    @Override
    public BaseQuickAdapter getAdapter() {
        // Created lazily with null data so repeated calls return the same adapter instance.
        if (mAdapter == null) {
            mAdapter = new BrowserSnifferAdapter(null);
        }
        return mAdapter;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRecycler;
    }

    @Override
    public void setStatusBar() {
        ImmersionBar.with(this).init();
        ImmersionBar.hideStatusBar(getWindow());
    }

    /**
     * Anchors the window at (0,0), full width, and sets the height from dp converted to pixels:
     * 1dp in release builds, or the debug height from AppConfig.
     */
    public void setWindowHight() {
        Window window = getWindow();
        window.setGravity(Gravity.LEFT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        // 设置大小
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        if (MyApp.getIsDebug()) {
            params.height = XWebUtils.dipToPx(this, AppConfig.getDebugWindowHeight());
        } else {
            params.height = XWebUtils.dipToPx(this, 1.0F);
        }
        window.setAttributes(params);
    }

    /**
     * Expects non-null extras, as invoke always supplies; a missing XWebSetting is replaced by a
     * default one, while MyWebSetting and the strings may stay null.
     */
    private void initExtra(Intent intent) {
        Bundle bundle = intent.getExtras();
        xWebSetting = bundle.getParcelable(X_SETTING_EXTRA_KEY);
        myWebSetting = bundle.getParcelable(EXTRA_WEB_MY_SETTING);
        sourceUrl = bundle.getString(EXTRA_SOURCE_URL);
        apiId = bundle.getString(EXTRA_API_ID);
        apiUrl = bundle.getString(EXTRA_API_URL);
        isTop = bundle.getBoolean(EXTRA_IS_TOP);
        if (xWebSetting == null) {
            xWebSetting = new XWebSetting();
        }
    }

    /**
     * 解析带VIP接口web视频
     *
     * @param context      上下文
     * @param xWebSetting  网页设置
     * @param myWebSetting 网页设置
     * @param sourceUrl    源地址
     * @param apiId        apiId
     * @param apiUrl       ApiUrl
     * @param isTop        优先级
     */
    public static void invoke(Context context
            , XWebSetting xWebSetting
            , MyWebSetting myWebSetting
            , String sourceUrl, String apiId, String apiUrl, boolean isTop
    ) {
        // A null context is ignored silently, and nothing is started.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MiniSnifferWebActivity.class);
        Bundle data = new Bundle();
        data.putParcelable(X_SETTING_EXTRA_KEY, xWebSetting);
        data.putParcelable(EXTRA_WEB_MY_SETTING, myWebSetting);
        data.putString(EXTRA_SOURCE_URL, sourceUrl);
        data.putString(EXTRA_API_ID, apiId);
        data.putString(EXTRA_API_URL, apiUrl);
        data.putBoolean(EXTRA_IS_TOP, isTop);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    public boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void onRefreshData() {
    }

    @Override
    public void onLoadMoreData() {
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }


    /**
     * 未被消费的触摸事件通过事件总线发出
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only touches that no view consumed are forwarded; the shared EventMessage singleton
        // carries the event under KEY_SNIFFER_TOUCH.
        boolean consumed = super.dispatchTouchEvent(event);
        if (!consumed) {
            EventMessage.getInstance().putMessage(AdManager.KEY_SNIFFER_TOUCH, event);
            EventBusHelper.post(EventMessage.getInstance());
        }
        return consumed;
    }

    @Override
    public void onReceiveStickyEvent(EventMessage msg) {
        // The close key is removed after finishing so the shared singleton does not keep closing
        // the next instance that receives the sticky message.
        if (msg.getMsgList().get(AdManager.KEY_CLOSE_SNIFFER) != null) {
            finish();
            EventMessage.getInstance().removeMessage(AdManager.KEY_CLOSE_SNIFFER);
        }
    }

    /**
     * Back presses are swallowed; the tv_left button or a close message are the ways this code
     * ends the activity.
     */
    @Override
    public void onBackPressed() {
    }

    @OnClick({R.id.tv_left, R.id.tv_center, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_center:
                // Clears the adapter's backing list in place, so notifyDataSetChanged is needed to
                // redraw it.
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_right:
                fragment.webView.reload();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the player for the tapped sniffed video using its URL, name and format.
        if (adapter instanceof BrowserSnifferAdapter) {
            SnifferVideoInfoBeen xBeen = ((BrowserSnifferAdapter) adapter).getItem(position);
            GSYPlayerActivity.invoke(this,
                    xBeen.getVideoUrl(),
                    xBeen.getVideoName(),
                    xBeen.getVideoFormat()
            );
        }
    }
}
