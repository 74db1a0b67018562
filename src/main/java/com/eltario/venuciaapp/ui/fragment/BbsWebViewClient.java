/*
 * Keeps link navigation inside the fragment's WebView and hides the fragment's progress bar once a
 * finished page has content.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BbsWebViewClient extends WebViewClient {
    final BbsFragment fragment;

    BbsWebViewClient(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView webView, String s) {
        super.onPageFinished(webView, s);
        // Hides the bar only once content has height.
        if (fragment.wv.getContentHeight() != 0) {
            fragment.webview_progressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Loading the URL here and returning true keeps the navigation inside this WebView rather
        // than passing it to another app.
        webView.loadUrl(s);
        return true;
    }
}
