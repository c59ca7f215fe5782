/*
 * Plays a YouTube video picked by id in a full-screen activity, lists related videos or ad items
 * below it, and downloads the video to external storage so it can be shared to another app.
 * onCreate reads the launch extras, sets up the banner ads and starts VideoLoadTask, which
 * resolves the watch URL to a stream and hands it to startPlayer. Choosing an item in the list
 * goes through the same task. The share buttons call downloadAndShare, which shares a file already
 * saved or opens DownloadDialogFragment; onDownloadFinished then shares the new file. onPause
 * stores the stream URL and position in the activity's intent, and onResume rebuilds a paused
 * player from them.
 */
package com.dordelix.arkestra.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.PersistableBundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dordelix.arkestra.adapter.AdItemAdapter;
import com.dordelix.arkestra.adapter.NativeAdAdapter;
import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.listener.DownloadListener;
import com.dordelix.arkestra.listener.ListingCallback;
import com.dordelix.arkestra.listener.VideoListListener;
import com.dordelix.arkestra.model.SearchPage;
import com.dordelix.arkestra.model.SearchResult;
import com.dordelix.arkestra.model.VideoItem;
import com.dordelix.arkestra.util.AppUtils;
import com.dordelix.arkestra.util.SBApp;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the listener for list selections, list updates and finished downloads, so the adapters
 * and the download dialog call back into this activity.
 */
public class PlayVideo extends android.support.v7.app.AppCompatActivity implements ListingCallback, VideoListListener, DownloadListener {
    private static final String LOG_TAG = PlayVideo.class.getSimpleName();
    /**
     * Portrait, following the sensor on GINGERBREAD and later; fixed portrait before that.
     */
    private static final int sdkFlag = (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    private LinearLayoutManager layoutManager;
    PlayerView playerView;
    TextView titleView;
    @BindView(R.id.pbVid)
    ProgressBar pbVid;
    @BindView(R.id.txtNoVideoError)
    TextView txtNoVideoError;
    private String flag, videoTitle, extraTitle, videoId;
    /**
     * baseUrl is the watch-URL prefix set in onCreate; currentVideoId is the id playing now, while
     * videoId stays the id the activity was started with.
     */
    private String baseUrl, currentVideoId;
    private String fullScreenFlag;
    private String thumbnailUrl;
    SBApp app;
    /**
     * Direct stream URL of the current video, set when extraction picks a stream and stored by
     * onPause for onResume.
     */
    String videoUrl;
    private com.facebook.ads.AdView bannerAd;

    SimpleExoPlayer player;
    com.google.android.exoplayer2.upstream.BandwidthMeter bandwidthMeter;
    com.google.android.exoplayer2.trackselection.TrackSelector trackSelector;
    DefaultHttpDataSourceFactory dataSourceFactory;
    com.google.android.exoplayer2.extractor.ExtractorsFactory extractorsFactory;
    com.google.android.exoplayer2.source.MediaSource mediaSource;
    Uri videoUri;
    @BindView(R.id.mAdView)
    AdView
            mAdView;

    private String query = "";

    @BindView(R.id.rvRelatedVideo)
    RecyclerView rvRelatedVideo;
    @BindView(R.id.dfd)
    RelativeLayout dfd;
    /**
     * Only one of videoAdapter and adAdapter is built in onCreate, chosen by sourceType.
     */
    private VideoItemAdapter videoAdapter;
    private AdItemAdapter adAdapter;
    boolean isLoaded = false;
    PlaybackHelper playbackHelper;
    private DownloadDialogFragment downloadDialog;
    /**
     * Launch extra "isFromFragment": 2 lists ad items from a file, 1 lists related videos from a
     * file, anything else lists them from an asset.
     */
    private int sourceType;
    /**
     * Starts empty, so a failed JSON load still leaves a list that can be shuffled and shown.
     */
    private ArrayList<SearchResult> relatedVideos = new ArrayList<>();
    private ArrayList<VideoItem> relatedAds = new ArrayList<>();

    /**
     * Allocates a buffer of the size available() reports, fills it with one read and decodes it
     * with the platform default charset.
     */
    public static String readAssetText(String file_name, Context _current_context) throws IOException {
        InputStream _input_stream;
        _input_stream = _current_context.getAssets().open(file_name);
        int size = _input_stream.available();
        byte[] buffer = new byte[size];
        _input_stream.read(buffer);
        _input_stream.close();
        return new String(buffer);
    }

    private void shareVideoFile(int appName, File videoFile) {
        // A plain file Uri, so the receiving app reads the path directly.
        final Uri urlPath = Uri.fromFile(videoFile);
        String text = "\n\n" + getString(R.string.save_image_created) + " App\n\nDownload app get awesome video status !\n\n https://play.google.com/store/apps/details?id=" +getPackageName().toLowerCase(Locale.ENGLISH);
        if (appName == 1) {
            try {
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setPackage("com.whatsapp");
                shareIntent1.setType("video/*");
                shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent1.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, urlPath);
                startActivity(shareIntent1);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(PlayVideo.this, "WhatsApp not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (appName == 2) {
            try {
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setPackage("com.instagram.android");
                shareIntent1.setType("video/*");
                shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent1.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, urlPath);
                startActivity(shareIntent1);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Instagram not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else if (appName == 4) {
            try {
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setPackage("com.facebook.katana");
                shareIntent1.setType("video/*");
                shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent1.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, urlPath);
                startActivity(shareIntent1);
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Facebook not installed", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            try {
                Intent shareIntent1 = new Intent(Intent.ACTION_SEND);
                shareIntent1.setType("video/*");
                shareIntent1.putExtra(Intent.EXTRA_SUBJECT, "Whatsapp Video Status");
                shareIntent1.putExtra(Intent.EXTRA_TEXT, text);
                shareIntent1.putExtra(Intent.EXTRA_STREAM, urlPath);
                startActivity(Intent.createChooser(shareIntent1, "Share Video Status"));
            } catch (ActivityNotFoundException e) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(PlayVideo.this, "Something wrong !", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

    }

    /**
     * Pauses playback first so the download and share do not compete with the stream.
     */
    private void downloadAndShare(int flag) {
        if (player.getPlayWhenReady()) player.setPlayWhenReady(false);
        // Saved videos live in a folder named after the app at the root of external storage;
        // mkdirs creates it the first time.
        File videoFolder = new File(Environment.getExternalStorageDirectory() + "/" + getResources().getString(R.string.app_name));
        if (!videoFolder.exists()) videoFolder.mkdirs();
        File videoFile = new File(videoFolder, videoTitle + ".mp4");
        // Example: title "Dance" gives <storage>/<app_name>/Dance.mp4; if that file exists from an
        // earlier download it is shared without downloading again.
        if (videoFile.exists()) {
            shareVideoFile(flag, videoFile);
        } else {
            // The dialog receives the full watch URL, the title used as the file name, and the
            // share code, which onDownloadFinished later reads back from the dialog's arguments as
            // SHARE_CODE.
            Bundle bundle = new Bundle();
            bundle.putString("CLICK_VIDEO_SHARE", currentVideoId);
            downloadDialog = DownloadDialogFragment.newInstance(baseUrl + currentVideoId, videoTitle, flag);
            downloadDialog.setCancelable(true);
            downloadDialog.show(getSupportFragmentManager(), "showSpeed");
        }
    }

    /**
     * Returns true only when the package manager knows the package; NameNotFoundException maps to
     * false.
     */
    private boolean isPackageInstalled(String whatsapp) {
        try {
            getPackageManager().getPackageInfo(whatsapp, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Fills relatedVideos from JSON named after the search query and shows it through a
     * NativeAdAdapter that wraps videoAdapter. On an IO or JSON error the exception is printed and
     * the list keeps its earlier contents.
     */
    private void loadRelatedVideos() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRelatedVideo.setLayoutManager(layoutManager);
        try {
            // The asset form is an object whose "item" key holds the array; the file form read
            // below is a bare top-level array.
            if (sourceType != 1) {
                Log.e("-----", "initAdapter:----------------------------------- " + query + ".json");
                String json;
                json = readAssetText(query + ".json", this);
                com.google.gson.Gson gson = new com.google.gson.Gson();
                JSONObject obj = new JSONObject(json);

                JSONArray array = obj.getJSONArray("item");
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<SearchResult>>() {
                }.getType();

                relatedVideos = gson.fromJson(array.toString(), type);
            } else {
                // The file is read line by line and the lines are joined without separators, which
                // JSON parsing tolerates.
                String json;
                FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }
                json = sb.toString();

                com.google.gson.Gson gson = new com.google.gson.Gson();
                // Both branches pass through org.json first, so malformed text fails as
                // JSONException before Gson maps the array to SearchResult objects.
                JSONArray array = new JSONArray(json);
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<SearchResult>>() {
                }.getType();
                relatedVideos = gson.fromJson(array.toString(), type);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Shuffling gives the related list a different order on each visit.
        Collections.shuffle(relatedVideos);
        Collections.shuffle(relatedVideos);
        videoAdapter = new VideoItemAdapter(this, relatedVideos, this);
        // The native ad adapter takes the placement id from resources and its settings from the
        // application object, so app must be set before this runs.
        NativeAdAdapter mAdapter = NativeAdAdapter.Builder.with(getResources().getString(R.string.facebook_native_ad), videoAdapter, app.getNativeAdConfig()).build();
        rvRelatedVideo.setAdapter(mAdapter);
    }

    /**
     * Records the picked video as current so later shares use its id and title, resets the player
     * area to the loading state and resolves the new stream.
     */
    @Override
    public void onVideoItemSelected(CardView cardView, SearchResult videoItem) {
        currentVideoId = videoItem.getId().getVideoId();
        videoTitle = videoItem.getSnippet().getTitle();
        txtNoVideoError.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        pbVid.setVisibility(View.VISIBLE);
        titleView.setText(videoTitle);
        new VideoLoadTask().execute(baseUrl + videoItem.getId().getVideoId());

    }

    /**
     * Same flow as onVideoItemSelected for an ad item, whose id comes from getYoutubeVideoId.
     */
    @Override
    public void onAdItemSelected(CardView cardView, VideoItem videoItem) {
        currentVideoId = videoItem.getYoutubeVideoId();
        videoTitle = videoItem.getTitle();
        txtNoVideoError.setVisibility(View.GONE);
        playerView.setVisibility(View.GONE);
        pbVid.setVisibility(View.VISIBLE);
        titleView.setText(videoTitle);
        new VideoLoadTask().execute(baseUrl + videoItem.getYoutubeVideoId());
    }

    /**
     * Clears and refills the existing list object rather than replacing it, then tells
     * videoAdapter to redraw.
     */
    @Override
    public void onVideoListUpdated(SearchPage searchPage, String videoId) {
        relatedVideos.clear();
        relatedVideos.addAll(searchPage.getItems());
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Builds a fresh player for one direct stream URL: an adaptive track selector on a new
     * bandwidth meter, and a progressive ExtractorMediaSource over HTTP with the user agent
     * "exoplayer_video". Any exception is logged and the player area stays as it was.
     */
    public void startPlayer(String url) {
        try {
            Log.e(LOG_TAG, "onCreate: -------------------------------------------------------------------------step 5");
            playerView.setVisibility(View.VISIBLE);
            bandwidthMeter = new DefaultBandwidthMeter();
            trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter));
            // The player it replaces, of the stream before or of the first resume, is released.
            if (player != null) player.release();
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            videoUri = Uri.parse(url);
            dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            // The two nulls are the optional event handler and listener of this
            // ExtractorMediaSource constructor.
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);
            playerView.setPlayer(player);
            player.prepare(mediaSource);
            // The listener keeps the progress bar in step with loading and buffering; a playback
            // error hides the player view.
            player.addListener(new Player.EventListener() {
                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters params) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                    playerView.setVisibility(View.GONE);
                    Log.e(LOG_TAG, "onPlayerError: " + error.getMessage());
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    if (isLoading) {
                        pbVid.setVisibility(View.VISIBLE);
                    } else {
                        pbVid.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffle) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.e("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);
                    // The numbers are ExoPlayer's Player states: 2 buffering shows the progress
                    // bar, 3 ready hides it, 1 idle and 4 ended leave it as it is.
                    switch (playbackState) {
                        case 2:
                            pbVid.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            break;
                        case 1:

                            break;
                        case 3:
                            pbVid.setVisibility(View.GONE);
                            break;
                        default:

                            break;
                    }
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }
            });
            // Playback starts as soon as enough is buffered.
            player.setPlayWhenReady(true);
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());
        }
    }

    /**
     * Wrapping the base context lets the Calligraphy library apply its fonts to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Called with the path of the saved video once the dialog's download ends; closes the dialog
     * if it is still on screen.
     */
    @Override
    public void onDownloadFinished(String localFile) {
        Bundle bundle = new Bundle();
        bundle.putString("PLAY_VIDEO_FRAGMENT", localFile);
        // Each check guards the next, so a dialog that was never shown or already closed is left
        // alone.
        if (downloadDialog != null && downloadDialog.getDialog() != null && downloadDialog.getDialog().isShowing()) {
            downloadDialog.dismiss();
        }
        // The saved video is shared with the share code the download was asked for.
        shareVideoFile(downloadDialog.getArguments().getInt("SHARE_CODE"), new File(localFile));
    }

    /**
     * Shows VideoItem entries from <storage>/<app_name>/<query>.json behind the native ad adapter;
     * the file is read only when sourceType is 2, otherwise relatedAds stays as it is.
     */
    public void loadAdItems() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvRelatedVideo.setLayoutManager(layoutManager);
        try {
            if (sourceType == 2) {
                String json;
                AppUtils.log(PlayVideo.class.getSimpleName(), "App" + query);
                FileInputStream fis = new FileInputStream(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name) + "/" + query + ".json");
                InputStreamReader isr = new InputStreamReader(fis);
                BufferedReader bufferedReader = new BufferedReader(isr);
                StringBuilder sb = new StringBuilder();
                String line;
                try {
                    while ((line = bufferedReader.readLine()) != null) {
                        sb.append(line);
                    }
                } finally {
                    bufferedReader.close();
                }
                json = sb.toString();

                com.google.gson.Gson gson = new com.google.gson.Gson();
                JSONArray array = new JSONArray(json);
                java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<VideoItem>>() {
                }.getType();
                relatedAds = gson.fromJson(array.toString(), type);
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // adAdapter reports clicks back through onAdItemSelected.
        adAdapter = new AdItemAdapter(this, relatedAds, this);
        NativeAdAdapter mAdapter = NativeAdAdapter.Builder.with(getResources().getString(R.string.facebook_native_ad), adAdapter, app.getNativeAdConfig()).build();
        rvRelatedVideo.setAdapter(mAdapter);
    }

    /**
     * The application object handles the back press first, then the default behaviour finishes the
     * activity.
     */
    @Override
    public void onBackPressed() {
        app.handleBackPressed();
        super.onBackPressed();
    }

    /**
     * Reads the launch extras, sets up the ad banners, starts resolving the first video and fills
     * the list. The views and extras must be ready before VideoLoadTask runs, because
     * AsyncTask.execute calls onPreExecute at once on this thread and that method touches
     * playerView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.vl_section_ex5_item);
        // Binds the @BindView fields; the views used below depend on it.
        ButterKnife.bind(this);
        playbackHelper = new PlaybackHelper(this);
        videoId = getIntent().getStringExtra("ID");
        currentVideoId = videoId;
        extraTitle = getIntent().getStringExtra("TITLE");
        videoTitle = extraTitle;
        thumbnailUrl = getIntent().getStringExtra("IMG");
        fullScreenFlag = getIntent().getStringExtra("IS_FULL_SCREEN");

        flag = getIntent().getStringExtra("flag");
        sourceType = getIntent().getIntExtra("isFromFragment", 0);
        query = getIntent().getStringExtra("query");
        // A Facebook Audience Network banner is added to the layout as a fallback for the AdMob
        // view.
        bannerAd = new com.facebook.ads.AdView(this, getResources().getString(R.string.facebook_banner_ad_id), com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                // If the fallback banner fails too, the AdMob view is shown again.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {

            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {

            }
        });

        // Needed later for the back-press handling and the native ad settings.
        app = (SBApp) getApplication();

        // These two views are looked up by hand rather than bound by ButterKnife.
        playerView = (PlayerView) findViewById(R.id.exo_player_view);
        titleView = (TextView) findViewById(R.id.txtTitle1);
        titleView.setText(videoTitle);
        titleView.setSelected(true);
        // Every video id is appended to this prefix to form the URL given to the extractor and to
        // the download dialog.
        baseUrl = "http://youtube.com/watch?v=";
        com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // AdMob is tried first; on failure its view is hidden and the fallback banner loads in its
        // place.
        mAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                mAdView.setVisibility(View.GONE);
                bannerAd.loadAd();
            }
        });
        Log.e(LOG_TAG, "onCreate: -------------------------------------------------------------------------step 1");
        // Resolves the launch video; the list below loads on this thread while extraction
        // proceeds.
        new VideoLoadTask().execute(baseUrl + currentVideoId);
        if (sourceType == 2) {
            loadAdItems();
        } else {
            loadRelatedVideos();
        }
        // "1" hides the row of share buttons; any other value shows it.
        if (fullScreenFlag.equals("1")) {
            findViewById(R.id.socialMedia).setVisibility(View.GONE);
        } else {
            findViewById(R.id.socialMedia).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppUtils.log(LOG_TAG, "onDestroy");
    }

    @OnClick(R.id.iv_facebook)
    public void onFacebook(View v) {
        if (!isPackageInstalled("com.facebook.katana")) {
            Snackbar.make(dfd, "Facebook is not installed...", Snackbar.LENGTH_LONG).show();
        } else if (AppUtils.isNetworkAvailable()) {
            downloadAndShare(4);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }

    }

    @OnClick(R.id.iv_insta)
    public void onInsta(View v) {
        if (!isPackageInstalled("com.instagram.android")) {
            Snackbar.make(dfd, "Instagram is not installed...", Snackbar.LENGTH_LONG).show();
        } else if (AppUtils.isNetworkAvailable()) {
            downloadAndShare(3);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }

    @OnClick(R.id.iv_more)
    public void onMoreClick(View v) {
        if (AppUtils.isNetworkAvailable()) {
            downloadAndShare(8);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }


    /**
     * Releases the player and writes the stream URL, current position and title into the
     * activity's intent, which onResume reads back.
     */
    @Override
    protected void onPause() {
        super.onPause();
        AppUtils.log(LOG_TAG, "onPause");
        if (player != null) {
            player.release();
        }
        getIntent().putExtra("videoURL", videoUrl);
        getIntent().putExtra("position", player.getCurrentPosition());
        getIntent().putExtra("currentTitle", videoTitle);
    }

    /**
     * Handles request code 101 only: storage access is effective only when every result is
     * granted. Example: [GRANTED, DENIED] ends as 0 at the first denial; an empty array also
     * leaves 0.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int effectivePermission = 0;
        switch (requestCode) {
            case 101: {
                for (int i : grantResults) {
                    if (i == PackageManager.PERMISSION_GRANTED) {
                        effectivePermission = 1;
                    } else {
                        effectivePermission = 0;
                        break;
                    }
                }
                // With the permission granted the share goes to code 1.
                if (effectivePermission == 1) {
                    downloadAndShare(1);
                } else {
                    // When the system allows a rationale, a dialog offers to ask again with the
                    // same request code on API 23 and up; otherwise a toast reports the refusal.
                    if (android.support.v4.app.ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        android.support.v7.app.AlertDialog.Builder ab = new android.support.v7.app.AlertDialog.Builder(this);
                        ab.setTitle("Need Storage Permission");
                        ab.setMessage("This app needs phone permission.");
                        ab.setPositiveButton("Grant",
                                (dialog, id) -> {
                                    dialog.cancel();
                                    if (Build.VERSION.SDK_INT >= 23) {
                                        requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
                                    }
                                });
                        ab.setNegativeButton("Cancel",
                                (dialog, id) -> dialog.cancel());
                        ab.show();
                    } else {
                        Toast.makeText(this, "Unable to get Permission", Toast.LENGTH_LONG).show();
                    }
                }
                return;
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // the player is only created later, in onResume or once the stream is resolved
        if (player != null) {
            // Reads the key written by the two-argument onSaveInstanceState; getLong yields 0 when
            // the key is absent.
            player.seekTo(savedInstanceState.getLong("position"));
        }
    }

    /**
     * Rebuilds a player from the "videoURL" and "position" extras that onPause stored in the
     * intent, with the same track selection and media source setup as startPlayer. Any exception,
     * such as from a missing or unparsable URL, is caught and logged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppUtils.log(LOG_TAG, "onResume");
        try {
            playerView.setVisibility(View.VISIBLE);
            bandwidthMeter = new DefaultBandwidthMeter();
            trackSelector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory(bandwidthMeter));
            player = ExoPlayerFactory.newSimpleInstance(this, trackSelector);
            videoUri = Uri.parse(getIntent().getStringExtra("videoURL"));
            dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
            mediaSource = new com.google.android.exoplayer2.source.ExtractorMediaSource(videoUri, dataSourceFactory, extractorsFactory, null, null);

            playerView.setPlayer(player);
            player.prepare(mediaSource);

            // Seeking right after prepare makes playback begin from the saved position; a missing
            // extra means 0, the start.
            player.seekTo(getIntent().getLongExtra("position", 0));
            player.addListener(new Player.EventListener() {
                @Override
                public void onSeekProcessed() {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters params) {

                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                    if (isLoading) {
                        pbVid.setVisibility(View.VISIBLE);
                    } else {
                        pbVid.setVisibility(View.GONE);
                    }

                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffle) {

                }

                @Override
                public void onRepeatModeChanged(int repeatMode) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Log.v("PlayFragment", "Listener-onPlayerStateChanged..." + playbackState);

                    if (playbackState == 3) {
                        pbVid.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }
            });
            // The player is left paused; since play-when-ready was just cleared, the check below
            // takes its first branch and shows the progress bar.
            player.setPlayWhenReady(false);
            if (!player.getPlayWhenReady()) {
                pbVid.setVisibility(View.VISIBLE);

            } else {
                pbVid.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e("MainAcvtivity", " exoplayer error " + e.toString());

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the id the activity was started with, not the one currently playing.
        outState.putString("currentVideoID", videoId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Saved under "position", the key onRestoreInstanceState reads.
        outState.putLong("position", player.getCurrentPosition());
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @OnClick(R.id.iv_whats_app)
    public void onWhatsapp(View v) {
        if (!isPackageInstalled("com.whatsapp")) {
            Snackbar.make(dfd, "WhatsApp is not installed...", Snackbar.LENGTH_LONG).show();
        } else if (AppUtils.isNetworkAvailable()) {
            downloadAndShare(1);
        } else {
            Snackbar.make(dfd, "No Internet !!", Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Resolves a watch URL to a direct stream and starts it; onPreExecute puts the player area
     * into its loading state first.
     */
    private class VideoLoadTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... strings) {
            // Only starts the extractor; doInBackground then returns null, so onPostExecute always
            // receives null.
            Log.e(LOG_TAG, "onCreate: -------------------------------------------------------------------------step 3");
            new YouTubeExtractor(PlayVideo.this) {
                @Override
                public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                    // SparseArray entries are visited in ascending key order, so the first
                    // matching stream in that order wins; example, heights 240 then -1 play the -1
                    // stream. If no entry matches, no player is started.
                    if (ytFiles != null) {
                        for (int i = 0; i < ytFiles.size(); i++) {
                            YtFile ytFile = ytFiles.get(ytFiles.keyAt(i));

                            // play the first stream of unknown height or at least 360 lines
                            if (ytFile.getFormat().getHeight() == -1 || ytFile.getFormat().getHeight() >= 360) {
                                startPlayer(ytFile.getUrl());
                                // Kept so onPause can store the stream for onResume.
                                videoUrl = ytFile.getUrl();
                                break;
                            }
                        }
                    } else {
                        // A null result shows the unavailable message and hides the progress bar.
                        playerView.setVisibility(View.GONE);
                        txtNoVideoError.setText("Video Not Available \uD83D\uDE12 !");
                        txtNoVideoError.setVisibility(View.VISIBLE);
                        pbVid.setVisibility(View.GONE);
                    }
                }
            }.extract(strings[0], true, false);
            return null;

        }

        /**
         * Runs on the thread that called execute, before extraction starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtNoVideoError.setVisibility(View.GONE);
            playerView.setVisibility(View.GONE);
            pbVid.setVisibility(View.VISIBLE);
            Log.e(LOG_TAG, "onCreate: -------------------------------------------------------------------------step 2");

        }

        /**
         * Does no work beyond logging.
         */
        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            Log.e(LOG_TAG, "onCreate: -------------------------------------------------------------------------step 4");
        }
    }
}
