/*
 * Binds the forum fragment's four navigation images, its progress bar and its WebView. Each image
 * gets a listener object constructed with the fragment, while the progress bar and web view are
 * only stored. reset clears the same six fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class BbsFragment$$ViewInjector {
  public static void inject(Finder finder, final BbsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stop_img, "field 'stop_img' and method 'webViewStop'");
    target.stop_img = (ImageView) view;
    // The listener holds target so the tap can act on the fragment's web view.
    view.setOnClickListener(
      new BbsStopClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.refresh_img, "field 'refresh_img' and method 'webViewRefresh'");
    target.refresh_img = (ImageView) view;
    view.setOnClickListener(
      new BbsRefreshClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.back_img, "field 'back_img' and method 'webViewBack'");
    target.back_img = (ImageView) view;
    view.setOnClickListener(
      new BbsBackClickListener(target
          )
    );
    // These two are stored without listeners; the fragment's loadUrl helper uses both.
    target.webview_progressbar = (ProgressBar) finder.findRequiredView(source, R.id.webview_progressbar, "field 'webview_progressbar'");
    target.wv = (WebView) finder.findRequiredView(source, R.id.wv, "field 'wv'");
    view = finder.findRequiredView(source, R.id.forward_img, "field 'forward_img' and method 'webViewForward'");
    target.forward_img = (ImageView) view;
    view.setOnClickListener(
      new BbsForwardClickListener(target
          )
    );
  }

  /**
   * After reset, any click handler or loadUrl call would dereference these null fields.
   */
  public static void reset(BbsFragment target) {
    target.stop_img = null;
    target.refresh_img = null;
    target.back_img = null;
    target.webview_progressbar = null;
    target.wv = null;
    target.forward_img = null;
  }
}
