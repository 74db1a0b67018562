package com.eltario.venuciaapp.ui.fragment;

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
        // Hides the bar (8 is View.GONE) only once content has height.
        if (fragment.wv.getContentHeight() != 0) {
            fragment.webview_progressbar.setVisibility(8);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s) {
        // Every link loads in this WebView; true suppresses default handling.
        webView.loadUrl(s);
        return true;
    }
}
