/*
 * Wires the views of LoanRecordActivity's layout into its annotated fields when ButterKnife binds
 * the activity, and clears them again on unbind. bind looks up each id through the finder as a
 * required view, casts it to the field's type and stores it on the target. Only the back image
 * also gets a click listener, which forwards to the activity's no-argument onViewClicked. The
 * description string passed with each lookup names the field, and the method where there is one,
 * that needs the view, for the finder's error messages. unbind nulls the same seven fields.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;
import com.garranix.pulltorefresh.PullToRefreshListView;

public class LoanRecordActivity$$ViewBinder<T extends LoanRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // The debouncing listener ignores clicks that arrive in quick succession, so a fast double tap
    // on back reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
    view = finder.findRequiredView(source, R.id.public_ll_layout, "field 'publicLlLayout'");
    target.publicLlLayout = finder.castView(view, R.id.public_ll_layout, "field 'publicLlLayout'");
    view = finder.findRequiredView(source, R.id.public_tv_line, "field 'publicTvLine'");
    target.publicTvLine = finder.castView(view, R.id.public_tv_line, "field 'publicTvLine'");
    view = finder.findRequiredView(source, R.id.public_tv_distance, "field 'publicTvDistance'");
    target.publicTvDistance = finder.castView(view, R.id.public_tv_distance, "field 'publicTvDistance'");
    view = finder.findRequiredView(source, R.id.list_pay_history, "field 'listPayHistory'");
    target.listPayHistory = finder.castView(view, R.id.list_pay_history, "field 'listPayHistory'");
  }

  @Override
  public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    // Only the fields are cleared; the click listener stays attached to the view itself.
    target.listPayHistory = null;
  }
}
