/*
 * Binds ServiceActivity's web view and back image by id into its fields, throwing if either is
 * missing. Clicks on the back image go through a debouncing listener to the no-argument
 * onViewClicked(), so the clicked view is not passed on. unbind clears both fields.
 */
package com.garranix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class ServiceActivity$$ViewBinder<T extends ServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mWebView = null;
    target.publicImgBack = null;
  }
}
