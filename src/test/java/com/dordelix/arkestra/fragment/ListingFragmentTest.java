package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.MainActivity;
import com.dordelix.arkestra.dance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListingFragmentTest extends AppTest {

    @Test
    public void aTapOpensThePlayerWithTheRowsVideo() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        waitFor(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
        row.performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("TITLE"));
        String id = intent.getStringExtra("ID");
        assertEquals("http://localhost/thumbs/" + id + ".jpg", intent.getStringExtra("IMG"));
        assertEquals(title, new com.google.gson.JsonParser().parse(PlayVideo.readAssetText("dance.json", activity))
                .getAsJsonObject().getAsJsonArray("item").get(Integer.parseInt(id.substring(3)) - 1)
                .getAsJsonObject().getAsJsonObject("snippet").get("title").getAsString());
        assertEquals("dance", intent.getStringExtra("query"));
        assertEquals("0", intent.getStringExtra("IS_FULL_SCREEN"));
        assertEquals(0, intent.getIntExtra("isFromFragment", -1));
    }

    @Test
    public void aQueryWithoutAnAssetShowsNoDataFound() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ListingFragment.newInstance("no such query", "0", "0")).commitNow();
        assertEquals("No Data Found !", ShadowToast.getTextOfLatestToast());
    }
}
