/*
 * Shows every episode of one player group in a three-column grid popup. Tapping an episode passes
 * the adapter, group position, item position and type to the host activity's fragment through
 * onPlayerItemClick, then closes the popup. When setAqyData supplied an album id before creation,
 * the grid first shows the group's current list. That list is then replaced by the episodes
 * fetched from the album list endpoint, which are also written back into playerGroup.
 */
package com.movie.heaven.ui.detail_player.dialog;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.lxj.xpopup.core.CenterPopupView;
import com.movie.heaven.R;
import com.movie.heaven.adapter.detail_player.DetailPlayerAllAdapter;
import com.movie.heaven.been.detail_adpter.PlayerGroupBeen;
import com.movie.heaven.been.detail_adpter.PlayerItemBean;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;

import java.util.ArrayList;
import java.util.List;

import app.core.common.net.ApiClient;
import app.core.common.net.http.ResponseSubscriber;
import app.core.common.util.StrUtil;

/**
 * 一组播放源的全部剧集，点一集与在列表中点击相同。
 * 设置了爱奇艺专辑id时，剧集取自爱奇艺的专辑列表接口。
 */
public class PlayersAllDialog extends CenterPopupView {
    private static final String IQIYI_LIST_URL = "https://pcw-api.iqiyi.com/albums/album/avlistinfo?page=1&size=200&aid=";
    private final DeatilSnifferApiPlayerActivity activity;
    private final int type;
    private final String title;
    private final int parentPosition;
    private final PlayerGroupBeen playerGroup;
    /**
     * Must be set before onCreate runs, because it is read only there.
     */
    private String aqyId;

    public PlayersAllDialog(DeatilSnifferApiPlayerActivity activity, int type, String title, int parentPosition, PlayerGroupBeen playerGroup) {
        super(activity);
        this.activity = activity;
        this.type = type;
        this.title = title;
        this.parentPosition = parentPosition;
        this.playerGroup = playerGroup;
    }

    public void setAqyData(String aqyId) {
        this.aqyId = aqyId;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_players_all;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // The grid starts from the group's current list, so it is filled before any network reply
        // arrives.
        DetailPlayerAllAdapter adapter = new DetailPlayerAllAdapter(playerGroup.getList());
        adapter.setOnItemClickListener((a, v, position) -> {
            activity.fragment.onPlayerItemClick(adapter, parentPosition, position, type, playerGroup);
            dismiss();
        });
        recycler.setAdapter(adapter);
        // With an empty or null id, the local list is kept and no request is made.
        if (StrUtil.isEmpty(aqyId)) return;
        ApiClient.getInstance().get(IQIYI_LIST_URL + aqyId).subscribe(new ResponseSubscriber<String>(getContext()) {
            @Override
            public void onNext(String json) {
                List<PlayerItemBean> items = new ArrayList<>();
                // The reply must hold data.epsodelist as an array, and each element must have
                // playUrl and order.
                for (JsonElement e : new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("epsodelist")) {
                    String url = e.getAsJsonObject().get("playUrl").getAsString();
                    // order and playUrl fill the first two PlayerItemBean fields; the other two
                    // are left null.
                    items.add(new PlayerItemBean(e.getAsJsonObject().get("order").getAsString(), url, null, null));
                }
                // Writing the fetched list back into the group keeps the positions passed to
                // onPlayerItemClick in line with what the adapter shows.
                playerGroup.setList(items);
                adapter.setNewData(items);
            }
        });
    }
}
