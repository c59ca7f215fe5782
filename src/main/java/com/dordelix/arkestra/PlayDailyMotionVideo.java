/*
 * Shows the TITLE extra in the title text, then loads the Dailymotion embed base URL with the ID
 * extra appended into the WebView.
 */
package com.dordelix.arkestra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dordelix.arkestra.dance.R;
import com.dordelix.arkestra.network.ApiConstants;

/**
 * Plays the Dailymotion video of the "ID" extra on its embed page, under the "TITLE" extra.
 */
public class PlayDailyMotionVideo extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_daily_motion_video);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("TITLE"));
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is switched on before the page loads, so the embed page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(ApiConstants.dailymotionEmbedUrl + getIntent().getStringExtra("ID"));
    }
}
