package com.dordelix.arkestra;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.dordelix.arkestra.dance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void startsOnTheBundledListing() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvListing);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("[Bhangra Dance Workout, Bollywood Dance Steps for Beginners, Garba Dance Night, "
                + "Kathak Dance Basics, Wedding Sangeet Dance]", titles(list).toString());
    }
}
