/*
 * Checks that a ListingFragment whose query matches no bundled asset reports this with a toast.
 */
package com.dordelix.arkestra.fragment;

import static org.junit.Assert.assertEquals;

import com.dordelix.arkestra.AppTest;
import com.dordelix.arkestra.MainActivity;
import com.dordelix.arkestra.dance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The bundled listing's rows and taps are tested from the start, in MainActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class ListingFragmentTest extends AppTest {

    @Test
    public void aQueryWithoutAnAssetShowsNoDataFound() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // commitNow runs the replace at once, so the fragment has already shown its toast when the
        // latest one is read.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, ListingFragment.newInstance("no such query", "0", "0")).commitNow();
        assertEquals("No Data Found !", ShadowToast.getTextOfLatestToast());
    }
}
