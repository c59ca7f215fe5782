/*
 * Exercises PlayVideo, which turns a video id into a stream URL under /stream/ on the test server,
 * plays it in an ExoPlayer and lists related rows. play builds the intent a listing sends and runs
 * the activity through setup. save writes into the Dance Videos folder, which supplies the related
 * rows when isFromFragment is 1 or 2; with 0 the rows come from the bundled asset. The tests wait
 * on the activity's videoUrl, which is still null until the stream has been resolved.
 */
package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.dance.R;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest extends AppTest {

    /**
     * Opens the player as a listing does, for the video id titled "Title " + id.
     */
    static ActivityController<PlayVideo> play(String id, int isFromFragment) {
        // TITLE is "Title " + id, which the title and share assertions rely on. IS_FULL_SCREEN is
        // passed as a string and isFromFragment as an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideo.class)
                .putExtra("ID", id).putExtra("TITLE", "Title " + id).putExtra("IMG", "t.jpg")
                .putExtra("query", "dance").putExtra("IS_FULL_SCREEN", "0").putExtra("isFromFragment", isFromFragment);
        // setup runs create, start, postCreate, resume and visible, so the activity is on screen
        // when it is returned.
        return Robolectric.buildActivity(PlayVideo.class, intent).setup();
    }

    /**
     * Writes a file of the app folder on external storage.
     */
    static File save(String name, String text) throws Exception {
        // The path is relative to the external storage root. mkdirs creates the folder if it is
        // missing, and Files.write overwrites an existing file.
        File file = new File(Environment.getExternalStorageDirectory(), "Dance Videos/" + name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), text.getBytes()).toFile();
    }

    /**
     * The media source the stand-in player holds; a released player holds none.
     */
    private static Object source(SimpleExoPlayer player) throws Exception {
        // Reads a private field by reflection, so this helper depends on the field's name.
        Field field = SimpleExoPlayer.class.getDeclaredField("mediaSource");
        field.setAccessible(true);
        return field.get(player);
    }

    private static String title(PlayVideo activity) {
        return ((TextView) activity.findViewById(R.id.txtTitle1)).getText().toString();
    }

    @Test
    public void playsTheResolvedStreamUnderItsTitleWithTheAssetsRelatedRows() throws Exception {
        PlayVideo activity = play("dnc002", 0).get();
        waitFor(() -> activity.videoUrl != null);
        // The resolved URL is /stream/ plus the id on the test server.
        assertEquals(server.url("/stream/dnc002").toString(), activity.videoUrl);
        assertEquals(activity.videoUrl, activity.videoUri.toString());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_player_view).getVisibility());
        assertEquals("Title dnc002", title(activity));
        // With isFromFragment 0, the related rows are these five asset titles, in this order.
        assertEquals("[Bhangra Dance Workout, Bollywood Dance Steps for Beginners, Garba Dance Night, "
                + "Kathak Dance Basics, Wedding Sangeet Dance]", titles((RecyclerView) activity.findViewById(R.id.rvRelatedVideo)).toString());
    }

    @Test
    public void relatedRowsComeFromTheSavedFilesAndATapPlaysThem() throws Exception {
        // Search-result rows, each with id.videoId and snippet.title.
        save("dance.json", "[{\"id\":{\"videoId\":\"A1\"},\"snippet\":{\"title\":\"A 1\"}},"
                + "{\"id\":{\"videoId\":\"A2\"},\"snippet\":{\"title\":\"A 2\"}}]");
        PlayVideo activity = play("x", 1).get();
        RecyclerView related = (RecyclerView) activity.findViewById(R.id.rvRelatedVideo);
        assertEquals("[A 1, A 2]", titles(related).toString());
        // Waits for both the row views and the first stream, so the click below replaces a video
        // that is already playing.
        waitFor(() -> related.getChildCount() > 0 && activity.videoUrl != null);
        SimpleExoPlayer first = activity.player;
        View row = related.getChildAt(0);
        String title = ((TextView) row.findViewById(R.id.txtTitle)).getText().toString();
        row.performClick();
        // The first video's id is "x", so a URL that no longer ends in x means the tapped row has
        // resolved.
        waitFor(() -> activity.videoUrl != null && !activity.videoUrl.endsWith("x"));
        // The row "A 1" has the id A1, which is its title without spaces, giving /stream/A1.
        assertEquals(server.url("/stream/" + title.replace(" ", "")).toString(), activity.videoUrl);
        assertEquals(title, title(activity));
        // The player from before the tap has been released, so it holds no media source.
        assertNull(source(first));

        // Mode 2 reads the other row shape, with title and youtube_video_id at the top level.
        save("dance.json", "[{\"title\":\"Item 1\",\"youtube_video_id\":\"v1\"}]");
        PlayVideo items = play("x", 2).get();
        RecyclerView itemRows = (RecyclerView) items.findViewById(R.id.rvRelatedVideo);
        assertEquals("[Item 1]", titles(itemRows).toString());
        waitFor(() -> itemRows.getChildCount() > 0);
        itemRows.getChildAt(0).performClick();
        // The tapped row's id v1 gives a URL ending in /v1.
        waitFor(() -> items.videoUrl != null && items.videoUrl.endsWith("/v1"));
        assertEquals("Item 1", title(items));
    }

    @Test
    public void pauseAndResumeKeepTheStreamAndItsPosition() throws Exception {
        ActivityController<PlayVideo> controller = play("dnc001", 0);
        PlayVideo activity = controller.get();
        waitFor(() -> activity.videoUrl != null);
        // The seek to 4 s lets the test check that resume restores the position.
        activity.player.seekTo(4000L);
        Object before = activity.player;
        // Pause and then resume build a new player, which must keep the same Uri and start at 4000
        // ms.
        controller.pause().resume();
        assertNotSame(before, activity.player);
        assertEquals(server.url("/stream/dnc001").toString(), activity.videoUri.toString());
        assertEquals(4000L, activity.player.getCurrentPosition());
    }

    @Test
    public void aVideoWithoutAStreamSaysSo() throws Exception {
        // An empty id gives no stream, so the error text is shown and the player view is gone.
        PlayVideo activity = play("", 0).get();
        TextView error = (TextView) activity.findViewById(R.id.txtNoVideoError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("Video Not Available \uD83D\uDE12 !", error.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_player_view).getVisibility());
    }
}
