/*
 * Opens a review page through BrowserActivity, then sets the action bar title to the film name and
 * the subtitle to the review title.
 */
package com.movie.heaven.ui.index_comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.movie.heaven.ui.browser.BrowserActivity;

/**
 * 影评详情网页：标题为影片名，副标题为影评标题
 */
public class CommentBrowserActivity extends BrowserActivity {
    private static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String EXTRA_MEDIA_TITLE = "EXTRA_MEDIA_TITLE";

    /**
     * EXTRA_URL is the key inherited from BrowserActivity; the two title keys are this class's
     * own.
     */
    public static void invoke(Context context, String url, String title, String mediaTitle) {
        context.startActivity(new Intent(context, CommentBrowserActivity.class)
                .putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_MEDIA_TITLE, mediaTitle));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run first so the action bar is set up before the titles are
        // replaced.
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getIntent().getStringExtra(EXTRA_MEDIA_TITLE));
        getSupportActionBar().setSubtitle(getIntent().getStringExtra(EXTRA_TITLE));
    }
}
