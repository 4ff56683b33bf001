/*
 * Shows the privacy policy screen: a WebView with JavaScript enabled loads a fixed web address,
 * and the title is set through the inherited settitle helper.
 */
package com.torretor.app;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class Policy extends BaseActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy);
        settitle("Privacy Policy");
        WebView webView = findViewById(R.id.webs);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("https://policy.example/home");



    }
}
