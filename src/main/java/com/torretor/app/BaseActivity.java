package com.torretor.app;

import androidx.appcompat.app.AppCompatActivity;

import ads.InterstitialAd;

/**
 * The app's screens share this: the action bar's title and the interstitial ad, shown only when a
 * screen turns on both show_ads and load_ads.
 */
public class BaseActivity extends AppCompatActivity {
    boolean show_ads = false;
    boolean load_ads = false;

    void settitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    void showInterstitial() {
        if (show_ads && load_ads) {
            InterstitialAd.show(this);
        }
    }
}
