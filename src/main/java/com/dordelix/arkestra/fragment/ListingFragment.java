/*
 * Shows a scrolling list of search results for one query, filled first from the text
 * PlayVideo.readAssetText returns for that query and then page by page as the user scrolls.
 * onCreate reads query, flag and full-screen value from the arguments; onCreateView binds views,
 * starts a banner ad, runs loadListing and only then installs the scroll and refresh listeners.
 * Near the list's end a request for 50 more goes to PlaybackHelper, which holds this fragment as
 * its ListingCallback; onSearchResponse appends and saves a page, while showNoNetwork swaps the
 * list for the error panel. A tapped row opens PlayVideo.
 */
package com.dordelix.arkestra.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordelix.arkestra.adapter.NativeAdAdapter;
import com.dordelix.arkestra.callback.ListingCallback;
import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.SearchResult;
import com.dordelix.arkestra.network.ApiConstants;
import com.dordelix.arkestra.util.EndlessScrollListener;
import com.dordelix.arkestra.util.SBApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListingFragment extends BaseFragment implements ListingCallback {

    private View rootView;
    @BindView(R.id.rvListing)
    RecyclerView rvListing;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.relNoNetworkError)
    RelativeLayout relNoNetworkError;
    @BindView(R.id.btnRefresh)
    Button btnRefresh;
    AdView adView;
    Gson gson = new Gson();
    String isFullScreen;
    SBApp app;
    /**
     * Created in onCreate with this fragment as its callback target, so it exists before
     * onCreateView installs any listener that calls search on it.
     */
    private PlaybackHelper searchPresenter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    private ListingAdapter adapter;
    private String query, flag;
    private int orientationMode = 0;
    /**
     * Rows on screen: loadListing replaces this list with the parsed rows, and onSearchResponse
     * appends each page to it and then shuffles it.
     */
    private ArrayList<SearchResult> items = new ArrayList<>();
    /**
     * Sent with the next scroll-triggered request; each response overwrites it with that page's
     * next-page token.
     */
    private String nextPageToken = "";
    private int resetOnRefresh = 0;

    /**
     * The three values travel in the arguments bundle under "QUERY", "FLAG" and "IS_FULL_SCREEN".
     * onCreate(Bundle) reads them back under the same keys, so the keys must stay in step.
     */
    public static ListingFragment newInstance(String query, String flag, String isFullScreen) {
        ListingFragment fragment = new ListingFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        args.putString("IS_FULL_SCREEN", isFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after loadListing, because the EndlessScrollListener is built from layoutManager,
     * which loadListing creates; onCreateView calls them in that order.
     */
    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                // The spinner turned on here is turned off again by onSearchResponse or
                // showNoNetwork, whichever the request ends in.
                if (!swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
                searchPresenter.search(query, "50", "snippet",
                        ApiConstants.API_KEY, nextPageToken, flag);
            }
        };
        rvListing.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads nothing in this fragment; the gesture only hides the
                // spinner it started.
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * Reads the text for query + ".json", takes its "item" array and has Gson turn it into
     * SearchResult rows that replace items. If reading or parsing throws, the exception is only
     * printed and items keeps what it held before, an empty list on first creation, so the toast
     * branch below runs.
     */
    private void loadListing() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
        layoutManager = new LinearLayoutManager(getActivity());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        try {

            String json = PlayVideo.readAssetText(query + ".json", getActivity());
            Gson gson = new Gson();
            JSONObject jo;
            jo = new JSONObject(json);
            JSONArray ja = jo.getJSONArray("item");
            // The anonymous TypeToken subclass keeps the generic type List<SearchResult>, so Gson
            // builds SearchResult objects instead of plain maps.
            Type listType = new TypeToken<List<SearchResult>>() {
            }.getType();
            items = gson.fromJson(ja.toString(), listType);

            // These visibility changes run only after parsing succeeded; on a failure the list and
            // error panel stay as they were.
            if (relNoNetworkError.getVisibility() == View.VISIBLE) {
                relNoNetworkError.setVisibility(View.GONE);
            }

            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }

            if (resetOnRefresh == 1) {
                items.clear();
                resetOnRefresh = 0;
            }

            if (rvListing.getVisibility() == View.GONE) {
                rvListing.setVisibility(View.VISIBLE);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The bound is items.size() % 5, and only i = 0 passes the i % 5 test. With 12 rows the
        // loop runs for i = 0 and 1, so the first row is inserted again at index 0, giving 13
        // rows; with 10 rows the bound is 0 and nothing is added.
        for (int i = 0; i < items.size() % 5; i++) {
            if (i % 5 == 0) {
                items.add(i, items.get(i));
            }

        }

        Collections.shuffle(items);
        Collections.shuffle(items);

        // With no rows no adapter is attached at all; the spinner is stopped and a toast reports
        // the empty result.
        if (items.size() > 0) {
            adapter = new ListingAdapter(getActivity(), items, this, app);
            // The ListingAdapter is wrapped in NativeAdAdapter, which gets the ad unit string
            // resource and the application's native ad config; the wrapper is what the
            // RecyclerView shows.
            NativeAdAdapter mAdapter = NativeAdAdapter.Builder.with(getActivity().getString(R.string.facebook_native_ad), adapter, app.getNativeAdConfig())
                    .setOption(false)
                    .build();
            rvListing.setAdapter(mAdapter);
        } else {
            swipeRefresh.setRefreshing(false);
            Toast.makeText(getActivity(), "No Data Found !", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vl_fragment_search_listing, container, false);
        ButterKnife.bind(this, rootView);

        // app must be set before loadListing runs, since loadListing hands it to ListingAdapter
        // and reads getNativeAdConfig() from it.
        app = (SBApp) getActivity().getApplication();

        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        loadListing();

        setupScrollListener();
        return rootView;
    }

    /**
     * Sends the row's video id, title and high thumbnail URL along with this fragment's query,
     * flag and full-screen value; isFromFragment is 0 here and 1 in SearchListingFragment.
     */
    @Override
    public void openVideo(CardView heroView, SearchResult searchResult) {
        Intent intent = new Intent(getActivity(), PlayVideo.class)
                .putExtra("ID", searchResult.getId().getVideoId())
                .putExtra("TITLE", searchResult.getSnippet().getTitle())
                .putExtra("flag", flag)
                .putExtra("IMG", searchResult.getSnippet().getThumbnails().getHigh().getUrl())
                .putExtra("query", query)
                .putExtra("IS_FULL_SCREEN", isFullScreen)
                .putExtra("isFromFragment", 0);

        // From Lollipop on, the tapped card becomes a shared element under the name in
        // R.string.activity_mixed_trans; older versions start the activity without a transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(getActivity(),
                            heroView,
                            getString(R.string.activity_mixed_trans));
            startActivity(intent, options.toBundle());
        } else {
            startActivity(intent);
        }

    }

    /**
     * Handles one page: hides the error panel, stops the spinner, clears items if resetOnRefresh
     * is 1, shows the list, appends the page, writes it to a file, shuffles, refreshes the adapter
     * and keeps the next-page token.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void onSearchResponse(final SearchPage page, final String keyword) {
        if (relNoNetworkError.getVisibility() == View.VISIBLE) {
            relNoNetworkError.setVisibility(View.GONE);
        }

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }

        if (resetOnRefresh == 1) {
            items.clear();
            resetOnRefresh = 0;
        }

        if (rvListing.getVisibility() == View.GONE) {
            rvListing.setVisibility(View.VISIBLE);
        }

        items.addAll(page.getItems());

        // json is the JSON array of this page's items alone, not of the whole list.
        String json = gson.toJson(page.getItems());
        try {
            JSONObject obj = new JSONObject();

            obj.put("item", json);
            // The folder is named after the app_name string under external storage and is created
            // on first use.
            File root = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!root.exists()) {
                root.mkdirs();
            }
            File target = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
            // The canonical target must lie inside that folder. For a query "songs" the file is
            // <root>/songs.json and passes; "../x" resolves one level above the folder and fails,
            // the IOException is caught below, and nothing is written while the list still
            // updates.
            if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + query);
            }
            // FileWriter truncates an existing file, so each response for the same query
            // overwrites it and the file holds only the latest page.
            FileWriter fileWriter = new FileWriter(target);
            try {
                fileWriter.write(json);
                Log.e("CrashlyticsCore", "onSearchResponse:99999999999999999999999999 " + json);
                fileWriter.flush();
            } finally {
                fileWriter.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The whole list is shuffled, so rows from earlier pages also move on each new page.
        Collections.shuffle(items);
        Collections.shuffle(items);
        adapter.notifyDataSetChanged();
        nextPageToken = page.getNextPageToken();

    }

    /**
     * Expects the bundle written by newInstance; a fragment created without arguments gets null
     * from getArguments() and fails here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPresenter = new PlaybackHelper(this);
        // The retained instance survives configuration changes, so items, nextPageToken and the
        // argument values carry over when the view is rebuilt.
        setRetainInstance(true);
        query = getArguments().getString("QUERY");
        flag = getArguments().getString("FLAG");
        isFullScreen = getArguments().getString("IS_FULL_SCREEN");
    }

    @SuppressLint("WrongConstant")
    @Override
    public void showNoNetwork(String error) {
        rvListing.setVisibility(View.GONE);
        relNoNetworkError.setVisibility(View.VISIBLE);

        if (swipeRefresh.isRefreshing()) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * addToBackStack(null) lets Back return to this listing; each tap stacks another entry.
     */
    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view) {
        // Puts a SearchListingFragment for the current query into R.id.container.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, SearchListingFragment.newInstance(query, flag, isFullScreen))
                .addToBackStack(null)
                .commit();
    }

    /**
     * While this fragment is resumed the activity is held in portrait; onPause hands orientation
     * back to the sensor.
     */
    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            getActivity().setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        super.onPause();
        orientationMode = 1;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    /**
     * adView is set only in onCreateView, so the null check covers a fragment destroyed before its
     * view was made.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
