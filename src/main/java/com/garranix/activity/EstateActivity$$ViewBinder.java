/*
 * Binds EstateActivity's header views, its property image and its upload button, and wires their
 * clicks. The back button's listener calls the no-argument onViewClicked, which only finishes the
 * screen. The image and upload listeners call onViewClicked(View) so the activity can switch on
 * the view id. unbind clears the five fields that bind set.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class EstateActivity$$ViewBinder<T extends EstateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed here, which matches the activity's separate no-argument
        // handler for the back button.
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    // The right header text is bound without a listener, so tapping it does nothing.
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
    // The layout id image_property is stored in the field iv_image; the description string uses
    // the field name.
    view = finder.findRequiredView(source, R.id.image_property, "field 'iv_image' and method 'onViewClicked'");
    target.iv_image = finder.castView(view, R.id.image_property, "field 'iv_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = finder.castView(view, R.id.tv_upload, "field 'tvUpload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners set in bind remain attached to the views.
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.iv_image = null;
    target.tvUpload = null;
  }
}
