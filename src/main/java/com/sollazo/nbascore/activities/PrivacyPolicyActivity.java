/*
 * Shows the privacy policy page in a WebView when App.isOnline() reports a connection, and
 * otherwise only shows a short network-error toast. The back image closes the screen.
 */
package com.sollazo.nbascore.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sollazo.nbascore.App;
import com.sollazo.nbascore.R;

public class PrivacyPolicyActivity extends AppCompatActivity {
    public WebView webView;
    public ImageView backImage;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        webView = findViewById(R.id.wv_policy);
        backImage = findViewById(R.id.policy_back_iv);
        // Connectivity is checked once at creation; an offline start is not retried, and the page
        // stays blank until the screen is reopened.
        if (App.isOnline()) {
            webView.loadUrl("https://privacy-policy.example/nba/index.html");
        } else {
            Toast.makeText(this, this.getResources().getString(R.string.network_connection_error) , Toast.LENGTH_SHORT).show();
        }
        backImage.setOnClickListener(view -> {
            finish();
        });

    }
}
