/*
 * Copies the WebView's page load progress into the fragment's progress bar, so the bar advances
 * while a page loads.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BbsWebChromeClient extends WebChromeClient {
    final BbsFragment fragment;

    BbsWebChromeClient(BbsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        // i is the load progress, which WebChromeClient reports in the range 0 to 100.
        fragment.webview_progressbar.setProgress(i);
        fragment.webview_progressbar.postInvalidate();
    }
}
