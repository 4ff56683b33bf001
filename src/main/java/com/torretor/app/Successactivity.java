/*
 * Shows a full-screen confirmation screen, which VCFExporter opens after a file is written, with
 * the action bar hidden. It sets the inherited show_ads and load_ads flags, and its back button
 * first finishes the screen and then calls the inherited showInterstitial. hideBottomNavBar runs
 * after the layout is set, so the status and navigation bars are hidden over that content.
 */
package com.torretor.app;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class Successactivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_successactivity);
        getSupportActionBar().hide();
        // Enable ads for this screen
        show_ads = true;
        load_ads = true;
        Button back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                showInterstitial();
            }
        });
        hideBottomNavBar();
    }
    private void hideBottomNavBar() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide navigation bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        );
    }
}
