/*
 * Lists live search results for one query, starting from an empty list that onSearchResponse fills
 * page by page. onCreate reads the arguments and creates the PlaybackHelper with this fragment as
 * its ListingCallback; onCreateView binds views, loads a banner ad, wires the retry button, builds
 * the adapter and then the scroll and refresh listeners; onActivityCreated sends the first request
 * for 50 unless the fragment was paused before. Later pages come by token as the user scrolls,
 * pull-to-refresh replaces the list with 25 fresh results, and each page is also written to
 * external storage.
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
import com.dordelix.arkestra.util.AppUtils;
import com.dordelix.arkestra.util.EndlessScrollListener;
import com.dordelix.arkestra.util.SBApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchListingFragment extends BaseFragment implements ListingCallback {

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
    private PlaybackHelper searchPresenter;
    private LinearLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    /**
     * Created once in setupRecyclerView over items; this class only clears and appends items and
     * never reassigns it, so it stays the list the adapter was given.
     */
    private ListingAdapter adapter;
    private String query, flag;
    private int orientationMode = 0;
    private ArrayList<SearchResult> items = new ArrayList<>();
    private String nextPageToken = "";
    /**
     * Set to 1 by pull-to-refresh; the next onSearchResponse clears items before adding and sets
     * it back to 0. With 50 rows shown, a refresh that returns 25 leaves exactly those 25.
     */
    private int resetOnRefresh = 0;

    public static SearchListingFragment newInstance(String query, String flag, String isFullScreen) {
        SearchListingFragment fragment = new SearchListingFragment();
        Bundle args = new Bundle();
        args.putString("QUERY", query);
        args.putString("FLAG", flag);
        args.putString("IS_FULL_SCREEN", isFullScreen);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the scroll listener from layoutManager, so setupRecyclerView has to run first, as
     * onCreateView does.
     */
    private void setupScrollListener() {
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                if (!swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(true);
                }
                // Each scroll-triggered load asks for 50 more results from the page named by
                // nextPageToken.
                searchPresenter.search(query, "50", "snippet",
                        ApiConstants.API_KEY, nextPageToken, flag);
            }
        };
        rvListing.addOnScrollListener(scrollListener);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onRefresh() {
                // Online, a refresh asks again for the first page, 25 results, marked to replace
                // the list. Offline, the spinner stops, a toast appears and the list is left as it
                // is.
                if (AppUtils.isNetworkAvailable()) {
                    resetOnRefresh = 1;
                    searchPresenter.search(query, "25", "snippet",
                            ApiConstants.API_KEY, "", flag);
                } else {
                    swipeRefresh.setRefreshing(false);
                    Toast.makeText(getActivity(), "No Internet Connection ", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * The adapter is built over whatever items already holds, so a view rebuilt on a retained
     * instance shows the earlier results at once.
     */
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(getActivity());
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        rvListing.setItemViewCacheSize(30);
        rvListing.setLayoutManager(layoutManager);
        adapter = new ListingAdapter(getActivity(), items, this, app);
        NativeAdAdapter mAdapter = NativeAdAdapter.Builder.with(getActivity().getString(R.string.facebook_native_ad), adapter, app.getNativeAdConfig())
                .setOption(false)
                .build();
        rvListing.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.vl_fragment_search_listing, container, false);
        ButterKnife.bind(this, rootView);
        setHasOptionsMenu(true);
        // app must be set before setupRecyclerView, which passes it to ListingAdapter and reads
        // its native ad config.
        app = (SBApp) getActivity().getApplication();

        adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // While orientationMode is 0, retry shows the spinner and requests the first 50
                // results. resetOnRefresh is not set, so those results are appended to any rows
                // already present. Once onPause() has set the mode to 1, retry only hides the error
                // view.
                if (orientationMode == 0) {
                    if (swipeRefresh != null) {
                        swipeRefresh.setRefreshing(true);
                    }

                    searchPresenter.search(query, "50", "snippet",
                            ApiConstants.API_KEY, "", flag);
                } else {
                    if (relNoNetworkError.getVisibility() == View.VISIBLE) {
                        relNoNetworkError.setVisibility(View.GONE);
                    }
                }

            }
        });

        setupRecyclerView();
        setupScrollListener();
        return rootView;
    }

    /**
     * Same extras as in ListingFragment, except isFromFragment, which is 1 here.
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
                .putExtra("isFromFragment", 1);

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
     * The clear for a pending refresh runs before the page is appended, and the shuffle and
     * notifyDataSetChanged run after the file write, whether or not that write succeeded.
     */
    @SuppressLint("WrongConstant")
    @Override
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

        // Only the current page is serialized for the file.
        String json = gson.toJson(page.getItems());
        try {
            JSONObject obj = new JSONObject();

            obj.put("item", json);
            File root = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
            if (!root.exists()) {
                root.mkdirs();
            }
            File target = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
            // Rejects a query whose file would land outside the app folder; "../x" resolves above
            // it, the IOException is caught below and no file is written, though the page is still
            // shown.
            if (!target.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                throw new IOException("Invalid file name: " + query);
            }
            // Each write replaces the earlier file for this query, so it holds just the newest
            // page.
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

        // Shuffling the whole list moves rows from earlier pages as well.
        Collections.shuffle(items);
        Collections.shuffle(items);
        adapter.notifyDataSetChanged();
        // Stored last; the next onLoadMore continues from this token.
        nextPageToken = page.getNextPageToken();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchPresenter = new PlaybackHelper(this);
        // Retained across configuration changes, so items, nextPageToken and orientationMode keep
        // their values when the view is recreated.
        setRetainInstance(true);
        query = getArguments().getString("QUERY");
        flag = getArguments().getString("FLAG");
        isFullScreen = getArguments().getString("IS_FULL_SCREEN");
    }

    /**
     * Swaps the list for the error panel and stops the spinner; the next onSearchResponse makes
     * the list visible again.
     */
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
        // Because the instance is retained, a view rebuilt after a pause still sees
        // orientationMode 1 and reuses the rows in items instead of fetching the first page again.
        if (orientationMode == 0) {
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(true);
            }

            searchPresenter.search(query, "50", "snippet",
                    ApiConstants.API_KEY, "", flag);
        } else {
            if (relNoNetworkError.getVisibility() == View.VISIBLE) {
                relNoNetworkError.setVisibility(View.GONE);
            }
        }
    }

    @OnClick(R.id.fabSearch)
    public void onSearchClick(View view) {
        // Each tap pushes a new SearchListingFragment for the same query onto the back stack; Back
        // returns to this one.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.container, SearchListingFragment.newInstance(query, flag, isFullScreen))
                .addToBackStack(null)
                .commit();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        // Portrait is enforced while this fragment is resumed; onPause releases it to the sensor.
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
        // orientationMode 1 makes the retry button and onActivityCreated skip their requests.
        orientationMode = 1;
        if (getActivity() != null) {
            getActivity().setRequestedOrientation
                    (ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ad view only when onCreateView has created one.
        if (adView != null) {
            adView.destroy();
        }
    }
}
