package com.movie.heaven;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.movie.heaven.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {
    @Test
    public void startShowsReviewsFromServer() {
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup()) {
            RecyclerView recycler = c.get().findViewById(R.id.recycler);
            waitFor(() -> recycler.getAdapter().getItemCount() >= 5);
            for (int i = 0; i < recycler.getChildCount(); i++) {
                TextView title = recycler.getChildAt(i).findViewById(android.R.id.text1);
                if (title != null) System.out.println("review: " + title.getText());
            }
            assertEquals(true, recycler.getChildCount() > 0);
        }
    }
}
