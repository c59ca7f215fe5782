/*
 * Tests the share buttons on the PlayVideo screen. "More" shares through a chooser, first
 * downloading the stream into Dance Videos when no file named after the title is saved there. The
 * WhatsApp button checks that the package is installed and the device is online before sending the
 * saved file. Each test opens a player through PlayVideoTest.play, waits for its stream URL,
 * clicks, then reads the started intent, the toast or the snackbar.
 */
package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.dance.R;

import java.io.File;
import java.nio.file.Files;

import okhttp3.mockwebserver.MockResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTest {

    private static PlayVideo playing(String id) throws Exception {
        PlayVideo activity = PlayVideoTest.play(id, 0).get();
        // Waits until the stream URL is known, so the click acts on a loaded video.
        waitFor(() -> activity.videoUrl != null);
        return activity;
    }

    private static Intent shared(PlayVideo activity) throws Exception {
        // peek leaves the intent queued, and the get that follows removes it, so repeated calls
        // each see the next share.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String snackbar(PlayVideo activity) throws Exception {
        // Snackbars appear in the decor view asynchronously, so this waits until the text view
        // exists.
        waitFor(() -> activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text) != null);
        return ((TextView) activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    @Test
    public void moreSharesASavedVideoAtOnce() throws Exception {
        // The file name is the TITLE extra plus ".mp4", so the player finds it already saved.
        File video = PlayVideoTest.save("Title dnc001.mp4", "video");
        PlayVideo activity = playing("dnc001");
        activity.findViewById(R.id.lnrMore).performClick();
        Intent chooser = shared(activity);
        // No request reached the server, so nothing was downloaded.
        assertEquals(0, server.getRequestCount());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.fromFile(video), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void moreDownloadsAVideoNotYetSavedThenSharesIt() throws Exception {
        // The body echoes the request path, so the saved file shows which URL was downloaded.
        answer = request -> new MockResponse().setBody("video bytes of " + request.getPath());
        PlayVideo activity = playing("dnc003");
        activity.findViewById(R.id.lnrMore).performClick();
        Intent chooser = shared(activity);
        File video = new File(Environment.getExternalStorageDirectory(), "Dance Videos/Title dnc003.mp4");
        // The download is saved under the title's file name and holds the body served for
        // /stream/dnc003.
        assertEquals("video bytes of /stream/dnc003", new String(Files.readAllBytes(video.toPath())));
        assertEquals(Uri.fromFile(video), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aFailedDownloadSaysSoAndLeavesNoFile() throws Exception {
        // A 404 must show the toast and leave no partial file behind.
        answer = request -> new MockResponse().setResponseCode(404);
        PlayVideo activity = playing("dnc004");
        activity.findViewById(R.id.lnrMore).performClick();
        waitFor(() -> "Download failed !".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "Dance Videos/Title dnc004.mp4").exists());
    }

    @Test
    public void whatsAppGetsTheVideoWhenInstalledAndOnline() throws Exception {
        File video = PlayVideoTest.save("Title dnc005.mp4", "video");
        PlayVideo activity = playing("dnc005");
        activity.findViewById(R.id.lnrWhatsapp).performClick();
        // Without the package, a snackbar says so and no intent is started.
        assertEquals("WhatsApp is not installed...", snackbar(activity));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers com.whatsapp with the shadow package manager so that the install check passes.
        shadowOf(activity.getPackageManager()).installPackage(whatsApp);
        activity.findViewById(R.id.lnrWhatsapp).performClick();
        Intent send = shared(activity);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The send intent targets WhatsApp directly and carries the saved file as its stream.
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(video), send.getParcelableExtra(Intent.EXTRA_STREAM));

        // The player opened next sees no active network, so the same click reports no internet
        // instead.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlayVideo offline = playing("dnc005");
        offline.findViewById(R.id.lnrWhatsapp).performClick();
        assertEquals("No Internet !!", snackbar(offline));
    }
}
