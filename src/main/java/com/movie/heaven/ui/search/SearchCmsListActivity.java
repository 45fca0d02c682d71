/*
 * Searches every CMS plugin from AppConfigLoader for the keyword and gathers the results into one
 * list. Each plugin gets its own request, and replies are appended in the order they arrive. Each
 * result is tagged with its plugin so the row can show the plugin name and the detail launch can
 * use its key. Tapping a row opens DeatilSnifferApiPlayerActivity for that result and, if the
 * launch extra asks for it, closes this screen.
 */
package com.movie.heaven.ui.search;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.movie.heaven.R;
import com.movie.heaven.been.CmsListBeen;
import com.movie.heaven.been.PluginCmsBeen;
import com.movie.heaven.net.config.AppConfigLoader;
import com.movie.heaven.ui.detail_player.DeatilSnifferApiPlayerActivity;

import app.core.common.net.ApiClient;
import app.core.common.util.JsonUtil;

/**
 * 在所有CMS插件中搜索关键字，点选结果打开详情页；isFinish 为打开后关闭本页，page 为搜索页码
 */
public class SearchCmsListActivity extends AppCompatActivity {
    private static final String EXTRA_KEY = "EXTRA_KEY";
    private static final String EXTRA_IS_FINISH = "EXTRA_IS_FINISH";
    private static final String EXTRA_PAGE = "EXTRA_PAGE";
    /**
     * Shared by the item click listener and every plugin response.
     */
    private BaseQuickAdapter<CmsListBeen.VodBean, BaseViewHolder> adapter;

    public static void invoke(Context context, String key, boolean isFinish) {
        invoke(context, key, isFinish, 1);
    }

    public static void invoke(Context context, String key, boolean isFinish, int page) {
        context.startActivity(new Intent(context, SearchCmsListActivity.class)
                .putExtra(EXTRA_KEY, key).putExtra(EXTRA_IS_FINISH, isFinish).putExtra(EXTRA_PAGE, page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_base_recyclerview);
        String key = getIntent().getStringExtra(EXTRA_KEY);
        setTitle("搜索：" + key);
        RecyclerView recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CmsListBeen.VodBean, BaseViewHolder>(android.R.layout.simple_list_item_2, null) {
            @Override
            protected void convert(BaseViewHolder helper, CmsListBeen.VodBean vod) {
                helper.setText(android.R.id.text1, vod.vod_name);
                // Depends on vod.plugin being set by the response loop before the items are added.
                helper.setText(android.R.id.text2, vod.plugin.getName() + " · " + vod.vod_year + " " + vod.vod_class);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            CmsListBeen.VodBean vod = adapter.getItem(position);
            // The plugin key and vod_id name the title within its source; the two null arguments
            // are passed as they are.
            DeatilSnifferApiPlayerActivity.invoke(this, vod.vod_name, null, null, vod.plugin.getKey(), vod.vod_id);
            if (getIntent().getBooleanExtra(EXTRA_IS_FINISH, false)) finish();
        });
        TextView empty = new TextView(this);
        empty.setText("没有找到相关影片");
        // Shown whenever the list is empty, including before any plugin has replied.
        adapter.setEmptyView(empty);
        recycler.setAdapter(adapter);
        for (PluginCmsBeen plugin : AppConfigLoader.getCmsPlugins()) {
            // Example: keyword "a b" with page 2 gives the plugin's api followed by
            // "?ac=detail&wd=a%20b&pg=2".
            String url = plugin.getApi() + "?ac=detail&wd=" + Uri.encode(key) + "&pg=" + getIntent().getIntExtra(EXTRA_PAGE, 1);
            // Errors are only printed, so a failing plugin simply adds no rows.
            ApiClient.getInstance().get(url).subscribe(json -> {
                CmsListBeen been = JsonUtil.fromJson(json, CmsListBeen.class);
                if (been != null && been.getList() != null) {
                    for (CmsListBeen.VodBean vod : been.getList()) {
                        // The tag is set before addData, so convert never sees a result without
                        // its plugin.
                        vod.plugin = plugin;
                    }
                    adapter.addData(been.getList());
                }
            }, Throwable::printStackTrace);
        }
    }
}
