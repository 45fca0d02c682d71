/*
 * Walks the host MiniSnifferWebActivity's vipApiList one entry at a time in a SnifferWebView,
 * loading each API URL joined to its source URL. Every video found is appended to the host's
 * mAdapter. The first one found is posted under AdManager.KEY_SNIFF_RESULT, but only if the
 * current entry is in play mode. When a page finishes, onFinish raises the stored failure count
 * for an empty result and decides whether to move to the next entry. It posts message 103 when
 * nothing was found at all. index and foundCount are the state the callbacks share.
 */
package com.movie.heaven.ui.detail_player.mini_sniffer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.movie.heaven.been.ChoicePlayerEventBean;
import com.movie.heaven.been.ConfigVipApiBean;
import com.movie.heaven.been.base.EventMessage;
import com.movie.heaven.event.bus.util.EventBusHelper;
import com.movie.heaven.utils.database.PluginConfigVipHelper;
import com.sniffer.xwebview.been.SnifferVideoInfoBeen;
import com.sniffer.xwebview.view.SnifferWebView;

import app.core.common.net.ApiClient;
import app.core.common.util.AppLogger;
import app.core.common.util.StrUtil;
import shared.movie.app.ui.detail.presenter.AdManager;

/**
 * 依次用解析接口打开源地址并嗅探视频。播放模式下第一个视频发到 AdManager.KEY_SNIFF_RESULT，
 * 失败时按 continueApi 换下一个接口；列表模式下走完所有接口只列出视频。都没找到时发103。
 */
public class MiniSnifferProFragment extends Fragment implements SnifferWebView.SnifferListener {
    private static final String TAG = "MiniSnifferProFragment";
    public SnifferWebView webView;
    /**
     * Position in vipApiList of the entry now loading; onVideoFound and onFinish read that entry
     * through it.
     */
    private int index;
    /**
     * Counts videos across all entries and is never reset, so at most one result is ever posted
     * per fragment.
     */
    private int foundCount;

    public static MiniSnifferProFragment newInstance() {
        return new MiniSnifferProFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new SnifferWebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setSnifferListener(this);
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sniffing starts as soon as the view exists, always from the first entry.
        loadApi(0);
    }

    private MiniSnifferWebActivity host() {
        return (MiniSnifferWebActivity) getActivity();
    }

    private void loadApi(int i) {
        index = i;
        ConfigVipApiBean api = host().vipApiList.get(i);
        // An empty user agent leaves the WebView's current one in place, which may be a previous
        // entry's.
        if (!StrUtil.isEmpty(api.getUserAgent())) webView.getSettings().setUserAgentString(api.getUserAgent());
        // The API URL and source URL are joined directly and passed through ApiClient.route before
        // loading.
        webView.loadUrl(ApiClient.route(api.getApiUrl() + api.getSourceUrl()));
    }

    @Override
    public void onVideoFound(SnifferVideoInfoBeen video) {
        // Callbacks can come after the fragment is detached, when getActivity() returns null.
        if (host() == null) return;
        ConfigVipApiBean api = host().vipApiList.get(index);
        host().mAdapter.addData(host().mAdapter.getData().size(), video);
        // Example: with entries [list mode, play mode], the first video arrives under list mode
        // and makes foundCount 1 without posting, so no later video posts either.
        if (++foundCount == 1 && api.isPlay()) {
            EventMessage.getInstance().putMessage(AdManager.KEY_SNIFF_RESULT, new ChoicePlayerEventBean(
                    "", video.getVideoName(), video.getVideoUrl(), video.getVideoFormat(), api.getApiUrl()));
            EventBusHelper.post(EventMessage.getInstance());
        }
    }

    @Override
    public void onFinish(String url, int count) {
        if (host() == null) return;
        ConfigVipApiBean api = host().vipApiList.get(index);
        AppLogger.log(TAG, "嗅探结束：" + url + " 视频数：" + count);
        // Only an empty result raises the stored count, by one above the count held in the entry's
        // bean.
        if (count == 0) PluginConfigVipHelper.saveErrorCount(api.getApiId(), api.getErrorCount() + 1);
        // Moves on if a next entry exists and the current one is in list mode, or is in play mode,
        // found nothing and allows continuing. Example: index 0 of 3, play mode, count 0,
        // continueApi true loads index 1, while the same entry with count 2 stops here.
        boolean next = index + 1 < host().vipApiList.size()
                && (!api.isPlay() || (count == 0 && api.isContinueApi()));
        if (next) {
            loadApi(index + 1);
        } else if (foundCount == 0) {
            EventMessage.getInstance().putMessage(103, "解析失败，请换个播放源");
            EventBusHelper.post(EventMessage.getInstance());
        }
    }
}
