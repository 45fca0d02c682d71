/*
 * Hosts IndexCommentFragment in R.id.container and lets other code hide or show the air_nav view.
 */
package com.movie.heaven.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.movie.heaven.R;
import com.movie.heaven.ui.index_comment.IndexCommentFragment;

public class MainActivity extends AppCompatActivity {
    private View airNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        airNav = findViewById(R.id.air_nav);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores it, so no duplicate is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, IndexCommentFragment.newInstance())
                    .commit();
        }
    }

    public void hideAirNav() {
        // GONE also frees the space the nav took in the layout.
        airNav.setVisibility(View.GONE);
    }

    public void showAirNav() {
        airNav.setVisibility(View.VISIBLE);
    }
}
