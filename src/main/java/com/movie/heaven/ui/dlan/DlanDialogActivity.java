/*
 * Lists the DLNA renderers returned by DlnaRenderer.search() in a plain ListView. Tapping one
 * calls its play with the URL and title from the launching intent, shows a toast naming it and
 * closes the screen. invoke packs those two extras.
 */
package com.movie.heaven.ui.dlan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.core.common.util.ToastUtil;
import dlna.DlnaRenderer;

/**
 * 投屏：列出局域网中的投屏设备，点选后投放视频
 */
public class DlanDialogActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_TITLE = "EXTRA_TITLE";

    public static void invoke(Activity activity, String url, String title) {
        activity.startActivity(new Intent(activity, DlanDialogActivity.class).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择投屏设备");
        // The search runs once, synchronously in onCreate, and the list is never refreshed
        // afterwards.
        List<DlnaRenderer> renderers = DlnaRenderer.search();
        ListView listView = new ListView(this);
        // ArrayAdapter shows each renderer's toString(), the same text the toast uses.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, renderers));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            DlnaRenderer renderer = renderers.get(position);
            renderer.play(getIntent().getStringExtra(EXTRA_URL), getIntent().getStringExtra(EXTRA_TITLE));
            ToastUtil.show("已投屏到 " + renderer);
            finish();
        });
        setContentView(listView);
    }
}
