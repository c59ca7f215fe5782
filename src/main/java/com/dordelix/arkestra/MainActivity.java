/*
 * Sets up the start screen: onCreate installs the toolbar as the action bar and, on a fresh start
 * only, puts a ListingFragment for the bundled query into the container. The options menu adds one
 * item. Tapping it replaces the container with DailySearchVideo and pushes that onto the back
 * stack, so Back returns to the listing.
 */
package com.dordelix.arkestra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.fragment.DailySearchVideo;
import com.dordelix.arkestra.fragment.ListingFragment;

/**
 * The start: the bundled listing in the container, under a toolbar that holds the search view and
 * a menu item that opens the Dailymotion search.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The bundled listing is the asset BUNDLED_QUERY + ".json".
     */
    public static final String BUNDLED_QUERY = "dance";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // savedInstanceState is non-null after recreation, and then the fragment manager restores
        // the fragment it held. Replacing it here would throw that fragment away for a fresh
        // listing.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, ListingFragment.newInstance(BUNDLED_QUERY, "0", "0"))
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Dailymotion").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, new DailySearchVideo())
                        .addToBackStack(null)
                        .commit();
                // Returning true marks the tap as handled.
                return true;
            }
        });
        return true;
    }
}
