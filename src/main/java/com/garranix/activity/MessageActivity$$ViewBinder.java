/*
 * Copies MessageActivity's web view, back button, title and time views out of its layout into
 * fields, and nulls them again in unbind. Each lookup is required, so a layout missing any of
 * these ids fails during bind. The back view also gets a debounced listener that forwards one
 * click to onViewClicked, which finishes the activity.
 */
package com.garranix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView_problem, "field 'webViewProblem'");
    target.webViewProblem = finder.castView(view, R.id.webView_problem, "field 'webViewProblem'");
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.create_time_tv, "field 'createTimeTv'");
    target.createTimeTv = finder.castView(view, R.id.create_time_tv, "field 'createTimeTv'");
  }

  /**
   * Only the four fields are cleared; the back view keeps its listener.
   */
  @Override public void unbind(T target) {
    target.webViewProblem = null;
    target.publicImgBack = null;
    target.titleTv = null;
    target.createTimeTv = null;
  }
}
