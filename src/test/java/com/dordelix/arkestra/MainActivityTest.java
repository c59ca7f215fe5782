/*
 * Drives MainActivity under Robolectric. It waits for the bundled listing to bind, then checks its
 * sorted titles and the follow-up search request. Next it clicks the first row and checks the
 * extras of the player intent against the bundled asset.
 */
package com.dordelix.arkestra;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.fragment.PlayVideo;
import com.google.gson.JsonParser;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheBundledListingWhoseRowsOpenThePlayer() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        // Rows exist only after the main looper has run the listing's work, so the test pumps it
        // first.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("[Bhangra Dance Workout, Bollywood Dance Steps for Beginners, Garba Dance Night, "
                + "Kathak Dance Basics, Wedding Sangeet Dance]", titles(list).toString());
        // the list's end is in view, so the listing asks the search API for more rows
        assertEquals("/youtube/search?q=dance&maxResults=50&part=snippet&key=YOUR_API_KEY&pageToken=",
                server.takeRequest(5, TimeUnit.SECONDS).getPath());

        View row = list.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
        row.performClick();
        // getNextStartedActivity returns the intent the click started without actually launching
        // the player.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), intent.getComponent().getClassName());
        assertEquals(title, intent.getStringExtra("TITLE"));
        String id = intent.getStringExtra("ID");
        assertEquals("http://localhost/thumbs/" + id + ".jpg", intent.getStringExtra("IMG"));
        // Checks the clicked title against the asset: the id's characters after the first three
        // give the 1-based index into the item array, so an id ending in 4 selects entry 3.
        assertEquals(title, new JsonParser().parse(PlayVideo.readAssetText("dance.json", activity)).getAsJsonObject()
                .getAsJsonArray("item").get(Integer.parseInt(id.substring(3)) - 1).getAsJsonObject()
                .getAsJsonObject("snippet").get("title").getAsString());
        assertEquals("dance", intent.getStringExtra("query"));
        assertEquals("0", intent.getStringExtra("IS_FULL_SCREEN"));
        assertEquals(0, intent.getIntExtra("isFromFragment", -1));
    }
}
