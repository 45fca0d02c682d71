/*
 * Loads one video's detail from a configured CMS plugin and builds player groups from its play
 * lists, classing each episode as a direct m3u8 link, a direct mp4 link or a page to sniff.
 * loadSniffer finds the plugin by key and requests its detail endpoint. It then gives the listener
 * the intro data, gives the adapter the rows with a live_history watched flag, and passes the
 * groups to the listener. Answers are ignored once the activity is finishing. setListener must
 * come before loadSniffer, because an unknown key is reported through the listener at once.
 */
package shared.movie.app.ui.detail.presenter;

import android.app.Activity;

import com.movie.heaven.been.CmsListBeen;
import com.movie.heaven.been.PluginCmsBeen;
import com.movie.heaven.been.detail_adpter.DetailCmsVideoBeen;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.net.config.AppConfigLoader;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.common.net.ApiClient;
import app.core.common.util.JsonUtil;
import io.reactivex.disposables.Disposable;
import shared.movie.app.util.db.LiveHistoryDao;

/**
 * 加载CMS插件中的影片详情和播放源：m3u8、mp4 为直链，其它地址为需嗅探的网页源
 */
public class SnifferPresenter {
    private Activity activity;
    private DetailSnifferApiAdapter adapter;
    private SnifferListener listener;
    private Disposable disposable;

    public static SnifferPresenter create(Activity activity, DetailSnifferApiAdapter adapter) {
        SnifferPresenter presenter = new SnifferPresenter();
        presenter.activity = activity;
        presenter.adapter = adapter;
        return presenter;
    }

    public void setListener(SnifferListener listener) {
        this.listener = listener;
    }

    public void loadSniffer(String pluginKey, String videoId) {
        PluginCmsBeen plugin = null;
        // The loop has no break, so it keeps the last plugin whose key matches.
        for (PluginCmsBeen p : AppConfigLoader.getCmsPlugins()) {
            if (p.getKey().equals(pluginKey)) plugin = p;
        }
        if (plugin == null) {
            listener.onSniffError(-1, "插件不存在：" + pluginKey);
            return;
        }
        // For example, video id 1 adds the query "?ac=detail&ids=1" to the plugin's api address.
        disposable = ApiClient.getInstance().get(plugin.getApi() + "?ac=detail&ids=" + videoId).subscribe(json -> {
            CmsListBeen been = JsonUtil.fromJson(json, CmsListBeen.class);
            if (activity.isFinishing()) return;
            // A null body, a null list or an empty list is reported as a missing video with code
            // -1; when the list has entries, only the first one is used.
            if (been == null || been.getList() == null || been.getList().isEmpty()) {
                listener.onSniffError(-1, "影片不存在");
                return;
            }
            CmsListBeen.VodBean vod = been.getList().get(0);
            List<PlayerGroupBeen> groups = new ArrayList<>();
            // Sources and their play lists are parallel arrays, both separated by "$$$". Group g
            // pairs froms[g] with urls[g], and the loop stops at the shorter array, so unmatched
            // entries are dropped.
            String[] froms = String.valueOf(vod.vod_play_from).split("\\$\\$\\$");
            String[] urls = String.valueOf(vod.vod_play_url).split("\\$\\$\\$");
            for (int g = 0; g < froms.length && g < urls.length; g++) {
                List<PlayerItemBean> items = new ArrayList<>();
                int type = PlayerGroupBeen.TYPE_MP4;
                // Episodes are separated by "#" and each one is "name$url". The URL is the last
                // part and the name is the first, so an entry without "$" uses its whole text as
                // both.
                for (String episode : urls[g].split("#")) {
                    String[] parts = episode.split("\\$");
                    String url = parts[parts.length - 1];
                    // ".m3u8" is tested before ".mp4", and anything else is sniffed. For example,
                    // "EP1$a/index.m3u8" gives name "EP1", url "a/index.m3u8", type TYPE_M3U8 and
                    // format "m3u8".
                    type = url.contains(".m3u8") ? PlayerGroupBeen.TYPE_M3U8 : url.contains(".mp4") ? PlayerGroupBeen.TYPE_MP4 : PlayerGroupBeen.TYPE_SNIFF;
                    String format = type == PlayerGroupBeen.TYPE_M3U8 ? "m3u8" : "mp4";
                    // Direct items repeat the URL as the play address and add its format, while
                    // sniffed items leave both null.
                    items.add(new PlayerItemBean(parts[0], url, type == PlayerGroupBeen.TYPE_SNIFF ? null : url, type == PlayerGroupBeen.TYPE_SNIFF ? null : format));
                }
                // The group takes the type left by its last episode.
                groups.add(new PlayerGroupBeen(froms[g], type, items));
            }
            // The intro tags are listed in the order year, area, class.
            listener.onCmsVideoLoaded(new DetailCmsVideoBeen(vod.vod_name, vod.vod_pic,
                    Arrays.asList(vod.vod_year, vod.vod_area, vod.vod_class), vod.vod_content));
            // The watched flag comes from live_history, keyed by the plugin key and the video id
            // together.
            adapter.setDetail(vod.vod_name, LiveHistoryDao.find(pluginKey, videoId) != null, groups);
            listener.onPlayerGroupsLoaded(groups);
            listener.hideRefresh();
        }, e -> {
            if (!activity.isFinishing()) listener.onSniffError(-1, e.getMessage());
        });
    }

    public void release() {
        listener = null;
        if (disposable != null) disposable.dispose();
    }

    public interface SnifferListener {
        void onCmsVideoLoaded(DetailCmsVideoBeen cmsVideoBeen);

        void onSniffError(int code, String msg);

        void onPlayerGroupsLoaded(List<PlayerGroupBeen> playerGroups);

        void hideRefresh();
    }
}
