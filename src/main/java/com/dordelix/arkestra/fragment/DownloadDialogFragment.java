/*
 * Works in stages tied to the fragment. onCreate starts YouTubeExtractor on the WATCH_URL
 * argument. The extractor's completion picks a stream and starts DownloadTask, which streams the
 * body to a file on a background thread and publishes percentages to the ProgressDialog built in
 * onCreateDialog. Every path ends in onDownloaded, so the host activity must implement
 * DownloadListener.
 */
package com.dordelix.arkestra.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import at.huber.youtubeExtractor.VideoMeta;
import at.huber.youtubeExtractor.YouTubeExtractor;
import at.huber.youtubeExtractor.YtFile;

import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.listener.DownloadListener;
import com.dordelix.arkestra.network.ApiClient;
import com.dordelix.arkestra.network.UrlService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Saves a video before it is shared: resolves the watch URL as PlayVideo does, downloads the first
 * stream of height -1 or >= 360 through UrlService.fetchUrl into
 * <external storage>/<app_name>/<title>.mp4 while the dialog shows the progress, then tells the
 * host activity, a DownloadListener, which shares the file with the share code. A failed download
 * says so and leaves no partial file.
 */
public class DownloadDialogFragment extends DialogFragment {
    private static final String TAG = DownloadDialogFragment.class.getSimpleName();

    /**
     * The arguments carry the watch URL, the title that names the saved file, and the share code.
     */
    public static DownloadDialogFragment newInstance(String watchUrl, String title, int shareCode) {
        DownloadDialogFragment fragment = new DownloadDialogFragment();
        Bundle args = new Bundle();
        args.putString("WATCH_URL", watchUrl);
        args.putString("TITLE", title);
        args.putInt("SHARE_CODE", shareCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new YouTubeExtractor(getActivity()) {
            @Override
            public void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta vMeta) {
                // ytFiles may be null, and then the loop is skipped. Otherwise the loop takes the
                // first stream in the array's key order whose height is -1 or at least 360. For
                // example, of heights 144, 240 and 720 it picks 720.
                for (int i = 0; ytFiles != null && i < ytFiles.size(); i++) {
                    YtFile ytFile = ytFiles.valueAt(i);
                    if (ytFile.getFormat().getHeight() == -1 || ytFile.getFormat().getHeight() >= 360) {
                        new DownloadTask().execute(ytFile.getUrl());
                        return;
                    }
                }
                // No qualifying stream, or no result at all, is reported the same way as a failed
                // download.
                onDownloaded(null);
            }
        }.extract(getArguments().getString("WATCH_URL"), true, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("Downloading video...");
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // The bar runs from 0 to 100, matching the percentages DownloadTask publishes.
        dialog.setMax(100);
        return dialog;
    }

    /**
     * null means failure: the user sees a toast and the dialog closes. Otherwise the host, cast to
     * DownloadListener, receives the saved path.
     */
    private void onDownloaded(File file) {
        if (file == null) {
            Toast.makeText(getActivity(), "Download failed !", Toast.LENGTH_SHORT).show();
            dismiss();
        } else {
            ((DownloadListener) getActivity()).onDownloadFinished(file.getPath());
        }
    }

    private class DownloadTask extends AsyncTask<String, Integer, File> {
        /**
         * The target path is fixed when the task is created, from the app_name string and the
         * TITLE argument, which is used unchanged as the file name.
         */
        private final File file = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name),
                getArguments().getString("TITLE") + ".mp4");

        @Override
        protected File doInBackground(String... urls) {
            try {
                Response<ResponseBody> response = ApiClient.getRetrofit().create(UrlService.class).fetchUrl(urls[0]).execute();
                // A non-2xx answer becomes an IOException so it takes the same cleanup path as a
                // network error.
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the size is unknown. In that case no progress is
                // published and the bar stays at 0.
                long total = response.body().contentLength();
                long done = 0;
                byte[] buffer = new byte[8192];
                // try-with-resources closes both streams before the file is returned or deleted.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            // Multiplying before dividing keeps the percentage whole in long
                            // arithmetic. For example, 4194304 of 8388608 bytes gives 4194304 *
                            // 100 / 8388608 = 50.
                            publishProgress((int) (done * 100 / total));
                        }
                    }
                }
                return file;
            } catch (IOException e) {
                Log.e(TAG, "download failed", e);
                // Removes whatever part was written; the catch covers failures of the request, the
                // read and the write alike.
                file.delete();
                return null;
            }
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            // getDialog is null when the fragment holds no dialog at that moment, and then the
            // update is dropped.
            if (getDialog() != null) {
                ((ProgressDialog) getDialog()).setProgress(progress[0]);
            }
        }

        @Override
        protected void onPostExecute(File file) {
            onDownloaded(file);
        }
    }
}
