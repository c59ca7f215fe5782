/*
 * Searches Dailymotion videos and shows them in a list with endless scrolling and pull-to-refresh.
 * onCreateView wires the activity's MaterialSearchView, the no-network panel and the refresh
 * controls, then runs a default search for "Hindi Video Song". searchVideos fetches page 1,
 * replaces the shared videos list, and installs a fresh adapter and a scroll listener bound to
 * that query. The listener calls loadVideos, which appends further pages to the same list. Tapping
 * a row opens PlayDailyMotionVideo with the video's id and title.
 */
package com.dordelix.arkestra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dordelix.arkestra.PlayDailyMotionVideo;
import com.dordelix.arkestra.adapter.VideoAdapter;
import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.listener.VideoClickListener;
import com.dordelix.arkestra.model.Category;
import com.dordelix.arkestra.model.CategoryList;
import com.dordelix.arkestra.network.ApiClient;
import com.dordelix.arkestra.network.ApiConstants;
import com.dordelix.arkestra.network.ServiceFactory;
import com.dordelix.arkestra.network.UrlService;
import com.dordelix.arkestra.network.VideoService;
import com.dordelix.arkestra.util.AppUtils;
import com.dordelix.arkestra.util.EndlessScrollListener;
import com.dordelix.arkestra.util.Preferences;
import com.dordelix.arkestra.util.SBApp;
import com.miguelcatalan.materialsearchview.MaterialSearchView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;

@SuppressWarnings("ALL")
public class DailySearchVideo extends Fragment implements VideoClickListener {

    /**
     * Backing list shared by both requests: searchVideos replaces its contents, loadVideos appends
     * to it, and the adapter reads it directly.
     */
    ArrayList<Category> videos;
    /**
     * Recreated on each successful first-page search; loadVideos notifies this instance, so it
     * must be set before later pages arrive.
     */
    VideoAdapter adapter;
    SBApp app;
    private static final String TAG = DailySearchVideo.class.getSimpleName();
    /**
     * Used only for follow-up pages in loadVideos; the first page goes through a service built
     * inside searchVideos.
     */
    private final VideoService videoService = ServiceFactory.createService(VideoService.class, ApiConstants.dailymotionBaseUrl);
    private final UrlService urlService = ApiClient.getRetrofit().create(UrlService.class);
    LinearLayoutManager listingLayoutManager, suggestionsLayoutManager;
    /**
     * searchVideos starts the pull spinner only while this is 0.
     */
    private int loadPhase = 0;
    /**
     * Found in the host activity's layout rather than this fragment's view, so the activity must
     * contain R.id.search_view.
     */
    private MaterialSearchView searchView;
    Preferences preferences;
    private View searchOverlay;
    LinearLayout rootLayout;
    RelativeLayout noNetworkLayout;
    Button refreshButton;
    /**
     * The listener currently attached to rvListing, kept so the next search can detach it.
     */
    private EndlessScrollListener endlessScrollListener;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.rvSuggestions)
    RecyclerView rvSuggestions;
    @BindView(R.id.mProgressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Set to 1 by pull-to-refresh and reset to 0 once the first page of that reload arrives.
     */
    private int refreshRequested = 0;
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        View v = layoutInflater.inflate(R.layout.fragment_daily_search_video, viewGroup, false);
        setHasOptionsMenu(true);
        // Must run before the @BindView fields are used below; until then rvListing, swipeRefresh
        // and mProgressBar are null.
        ButterKnife.bind(this, v);

        refreshButton = (Button) v.findViewById(R.id.btnRefresh);
        noNetworkLayout = (RelativeLayout) v.findViewById(R.id.relNoNetworkError);
        app = (SBApp) getActivity().getApplication();
        rootLayout = (LinearLayout) v.findViewById(R.id.rootElement);
        searchOverlay = v.findViewById(R.id.transparentSearchOverlay);
        videos = new ArrayList<>();
        Log.e(TAG, "onCreate: List Sizeeeee   "+videos.size() );

        listingLayoutManager = new LinearLayoutManager(getActivity());
        suggestionsLayoutManager = new LinearLayoutManager(getActivity());


        // Keeps up to 30 off-screen item views attached to this list for reuse before they go to
        // the shared recycled pool.
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(listingLayoutManager);
        rvSuggestions.setItemViewCacheSize(30);
        rvSuggestions.setLayoutManager(suggestionsLayoutManager);


        searchView = (MaterialSearchView) getActivity().findViewById(R.id.search_view);
        searchView.setVoiceSearch(false);

        searchView.setHintTextColor(Color.LTGRAY);
        // The overlay covers the list only while the search view is open, and tapping it closes
        // the search.
        searchView.setOnSearchViewListener(new MaterialSearchView.SearchViewListener() {
            @Override
            public void onSearchViewClosed() {
                searchOverlay.setVisibility(View.GONE);
            }

            @Override
            public void onSearchViewShown() {
                searchOverlay.setVisibility(View.VISIBLE);
            }
        });

        searchOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchView.isSearchOpen()) {
                    searchView.closeSearch();
                }
            }
        });

        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the default query once the network is back; without a network the error
                // panel stays up.
                if (AppUtils.isNetworkAvailable()) {
                    noNetworkLayout.setVisibility(View.GONE);
                    searchVideos("Hindi Video Song");

                } else {
                    noNetworkLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        searchView.setCursorDrawable(R.drawable.custom_cursor);
        searchView.setEllipsize(true);
        searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Hides the old results until the response for s shows the list again.
                mProgressBar.setVisibility(View.VISIBLE);
                rvListing.setVisibility(View.GONE);
                searchVideos(s);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                return false;
            }
        });

        Display d = getActivity().getWindowManager().getDefaultDisplay();

        Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(getActivity(), R.drawable.ic_search_black_24dp);
        // The tap target is twice the icon's intrinsic size, moved to 180 px left of the display
        // width and 60 px down. For example, a 48 px icon on a 1080 px wide display gives a 96 by
        // 96 box from x 900 to 996 and y 60 to 156.
        Rect r = new Rect(0, 0, drawable.getIntrinsicWidth() * 2, drawable.getIntrinsicHeight() * 2);
        r.offset((d.getWidth()) - 180, 60);

        // The search tutorial is shown only until it has been seen once
        preferences = new Preferences(getActivity());
        if (preferences.getSearchTutorialCount() == 0) {
            new com.getkeepsafe.taptargetview.TapTargetSequence(getActivity()).target(
                    com.getkeepsafe.taptargetview.TapTarget.forBounds(r, "Search Any Video", "You can search any video by typing keyword.")
                            .transparentTarget(true)
                            .icon(drawable)
                            .id(4)
            ).listener(new com.getkeepsafe.taptargetview.TapTargetSequence.Listener() {
                // Dismissing the target counts as seeing it, the same as finishing the sequence.
                @Override
                public void onSequenceCanceled(com.getkeepsafe.taptargetview.TapTarget tapTarget) {
                    preferences.markSearchTutorialShown();
                }

                @Override
                public void onSequenceStep(com.getkeepsafe.taptargetview.TapTarget tapTarget, boolean userInitiated) {

                }

                @Override
                public void onSequenceFinish() {
                    preferences.markSearchTutorialShown();
                }
            }).start();
        }

        // Initial load when the view is created. When offline, the no-network panel shows instead
        // and the list stays empty until a retry succeeds.
        if (AppUtils.isNetworkAvailable()) {
            noNetworkLayout.setVisibility(View.GONE);
            searchVideos("Hindi Video Song");
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
        }

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            @SuppressLint("WrongConstant")
            public void onRefresh() {
                if (AppUtils.isNetworkAvailable()) {
                   // Flags the reload so that the response clears the list before refilling it.
                   refreshRequested = 1;
                    searchVideos("Hindi Video Song");
                }
                else {
                    // No request is started, so the spinner has to be stopped here.
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }

        });
        return v;

    }

    /**
     * Appends one more page of the same query. The API page sent is page + 1, so listener page 1
     * requests API page 2 with up to 60 results, following the first search's page 1.
     */
    public void loadVideos(int page, String searchVal) {
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(true);

        videoService.searchVideos(searchVal, page + 1, 60).enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                if (response.isSuccessful()) {
                    if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                    // Adds to the existing rows rather than replacing them; the adapter sees the
                    // new rows through the shared list.
                    videos.addAll(response.body().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Data Found ", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onVideoClick(CardView v, Category category) {
        // The player receives the video id and title as the "ID" and "TITLE" extras.
        Intent i = new Intent(getActivity(), PlayDailyMotionVideo.class)
                .putExtra("ID", category.getId())
                .putExtra("TITLE", category.getTitle());

        // From Lollipop on, the tapped card is shared into the player's transition under the
        // activity_mixed_trans name; older versions start the player without that animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation(getActivity(), android.support.v4.util.Pair.create((View) v, getString(R.string.activity_mixed_trans)));
            startActivity(i, options.toBundle());
        } else {
            startActivity(i);
        }

        // Counted after the activity is started, on either branch.
        app.trackVideoOpened();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.vl_first_menu, menu);
        MenuItem item = menu.findItem(R.id.m1);
        searchView.setMenuItem(item);
    }

    /**
     * Starts a new query: it requests page 1 with a limit of 60, replaces whatever the list held,
     * and ties a scroll listener to searchVal for the pages after it.
     */
    public void searchVideos(final String searchVal) {
        if (loadPhase == 0) {
            if (swipeRefresh != null) swipeRefresh.setRefreshing(true);
        } else {
            if (noNetworkLayout.getVisibility() == View.VISIBLE)
                noNetworkLayout.setVisibility(View.GONE);
        }

        // The earlier search's listener would add its own query's pages to this list.
        if (endlessScrollListener != null) rvListing.removeOnScrollListener(endlessScrollListener);
        endlessScrollListener = new EndlessScrollListener(listingLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                Log.e(TAG, "onLoadMore: Page" + page);
                // searchVal is captured here, so later pages keep following this query until the
                // next search replaces this listener.
                loadVideos(page, searchVal);
            }
        };
        rvListing.addOnScrollListener(endlessScrollListener);
        Log.e(TAG, "serachDailyMotionVideoData: " );
        ServiceFactory.createService(VideoService.class, ApiConstants.dailymotionBaseUrl).searchVideos(searchVal, 1, 60).enqueue(new Callback<CategoryList>() {
            @Override
            public void onResponse(Call<CategoryList> call, Response<CategoryList> response) {
                if (response.isSuccessful()) {
                    mProgressBar.setVisibility(View.GONE);
                    // Clears the previous query's rows before the new page is added.
                    if (videos.size() > 0) {
                        videos.clear();
                    }
                    if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);

                    if (refreshRequested == 1) {
                        videos.clear();
                        refreshRequested = 0;
                    }

                    videos.addAll(response.body().getList());
                    Log.e(TAG, "onResponse: Siseeeeeee"+videos.size() );
                    // A new adapter is built over the same list on each successful search and
                    // attached to rvListing; it replaces the one that loadVideos notifies.
                    adapter = new VideoAdapter(getActivity(), videos, DailySearchVideo.this, app);
                    adapter.notifyDataSetChanged();
                    rvListing.setAdapter(adapter);
                    rvListing.setVisibility(View.VISIBLE);


                } else {
                    // A non-success status keeps the earlier rows, shows them again and raises a
                    // toast.
                    if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                    mProgressBar.setVisibility(View.GONE);
                    rvListing.setVisibility(View.VISIBLE);
                    Toast.makeText(getActivity(), "No Data Found ",Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<CategoryList> call, Throwable t) {
                // A failed search stops the spinners and shows the earlier results again.
                if (swipeRefresh.isRefreshing()) swipeRefresh.setRefreshing(false);
                mProgressBar.setVisibility(View.GONE);
                rvListing.setVisibility(View.VISIBLE);
            }
        });
    }
}
