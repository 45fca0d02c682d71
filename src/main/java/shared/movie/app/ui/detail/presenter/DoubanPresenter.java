/*
 * Fetches a Douban title's detail JSON, turns every vendor into a web-source player group of its
 * episodes, and hands the title, a watched flag and the groups to the adapter and the listener.
 * Build it with create, then call setListener before loadDetail, because the success path returns
 * early while no listener is set and nothing would reach the screen. release clears the listener
 * and disposes the pending request, so a late answer or error is dropped.
 */
package shared.movie.app.ui.detail.presenter;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.been.douban.DoubanDetailDataBeen;
import com.movie.heaven.ui.detail_player.DetailSnifferApiAdapter;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.ApiClient;
import app.core.common.util.JsonUtil;
import io.reactivex.disposables.Disposable;
import shared.movie.app.util.db.SnifferHistoryDao;

/**
 * 加载豆瓣详情，每个播放平台一组网页源
 */
public class DoubanPresenter {
    private static final String DETAIL_URL = "https://frodo.douban.com/api/v2/";
    private RecyclerView recyclerView;
    private DetailSnifferApiAdapter adapter;
    private DoubanListener listener;
    private Disposable disposable;

    public static DoubanPresenter create(Activity activity, RecyclerView recyclerView, DetailSnifferApiAdapter adapter) {
        DoubanPresenter presenter = new DoubanPresenter();
        presenter.recyclerView = recyclerView;
        presenter.adapter = adapter;
        return presenter;
    }

    public void setListener(DoubanListener listener) {
        this.listener = listener;
    }

    public void loadDetail(String type, String id) {
        // The request path is the type and id appended to DETAIL_URL; for example, type "movie"
        // and id "1292052" give "movie/1292052". Only the latest call's subscription is kept for
        // release.
        disposable = ApiClient.getInstance().get(DETAIL_URL + type + "/" + id).subscribe(json -> {
            DoubanDetailDataBeen detail = JsonUtil.fromJson(json, DoubanDetailDataBeen.class);
            // The listener is checked after parsing, so an answer that arrives after release is
            // discarded without touching the adapter.
            if (listener == null) return;
            // A missing title counts as a parse failure and is reported with code -1; the refresh
            // indicator is not hidden on this path.
            if (detail == null || detail.getTitle() == null) {
                listener.onDoubanError(-1, "豆瓣详情解析失败");
                return;
            }
            List<PlayerGroupBeen> groups = new ArrayList<>();
            // When there are no vendors the group list is empty, but the detail and title are
            // still delivered.
            if (detail.getVendors() != null) {
                for (DoubanDetailDataBeen.VendorBean vendor : detail.getVendors()) {
                    List<PlayerItemBean> items = new ArrayList<>();
                    for (DoubanDetailDataBeen.EpisodeBean episode : vendor.episodes) {
                        // The play URL and format stay null, which marks each episode as a page to
                        // sniff rather than a direct link.
                        items.add(new PlayerItemBean(episode.title, episode.url, null, null));
                    }
                    PlayerGroupBeen group = new PlayerGroupBeen(vendor.title, PlayerGroupBeen.TYPE_SNIFF, items);
                    // The vendor's id and aid are copied onto the group, and the vendor title
                    // becomes the group name.
                    group.setDoubanId(vendor.id);
                    group.setIqyId(vendor.aid);
                    groups.add(group);
                }
            }
            // The steps run in this order: the detail first, then the adapter rows with a watched
            // flag from sniffer_history keyed by the same id, then a scroll back to the top, then
            // the groups, and finally hiding the refresh indicator.
            listener.onDoubanDetailLoaded(detail);
            adapter.setDetail(detail.getTitle(), SnifferHistoryDao.find(id) != null, groups);
            recyclerView.scrollToPosition(0);
            listener.onPlayerGroupsLoaded(groups);
            listener.hideRefresh();
        }, e -> {
            // A failure reports code -1 with the exception message, but only while a listener is
            // set.
            if (listener != null) listener.onDoubanError(-1, e.getMessage());
        });
    }

    public void release() {
        listener = null;
        if (disposable != null) disposable.dispose();
    }

    public interface DoubanListener {
        void onDoubanDetailLoaded(DoubanDetailDataBeen doubanDetail);

        void onDoubanError(int code, String msg);

        void onPlayerGroupsLoaded(List<PlayerGroupBeen> playerGroups);

        void hideRefresh();
    }
}
