/*
 * Loads one page into a WebView and shows one of three states: the loading view while a load runs,
 * nothing once the page finishes, or the no-network view when the device is offline or the WebView
 * reports an error. Both the first load in onCreate and the refresh button go through load, so a
 * retry resets the views the same way.
 */
package com.bradedex.demand;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.privacy.agreement.R;

/**
 * Shows one agreement document, the page in the "WebViewUrl" extra, with a close button, a
 * loading view, and a no-network view whose button loads the page again.
 */
public class TheLawWebview extends Activity {
    private WebView mWebView;
    private View mLoading;
    private View mNoNetwork;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.the_law_webviewa);
        mWebView = findViewById(R.id.LawWebView);
        mLoading = findViewById(R.id.WebViewLoading);
        mNoNetwork = findViewById(R.id.noNetWorkTipLy);
        // Both callbacks only switch views, and the error path also hides the loading view, so the
        // two state views are not left showing together.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                mLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                showNoNetwork();
            }
        });
        findViewById(R.id.WebViewClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.refreshBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                load();
            }
        });
        load();
    }

    private void load() {
        // Connectivity is checked first, so while offline the WebView is not asked to load and the
        // no-network view appears at once.
        if (!Constant.isNetworkConnected(this)) {
            showNoNetwork();
            return;
        }
        mNoNetwork.setVisibility(View.GONE);
        mLoading.setVisibility(View.VISIBLE);
        // The address is read from the launching intent on every call, so the refresh button
        // reloads the same page.
        mWebView.loadUrl(getIntent().getStringExtra("WebViewUrl"));
    }

    private void showNoNetwork() {
        mLoading.setVisibility(View.GONE);
        mNoNetwork.setVisibility(View.VISIBLE);
    }
}
