/*
 * Connects the credit-report account screen's views to CreditReportingActivity's fields and routes
 * their clicks. bind looks up each view by id in the source and casts it into the matching field.
 * For the back button, the confirm button and the two clear icons, it also installs a listener
 * that calls target.onViewClicked with the clicked view. unbind clears the same seven fields, so
 * the activity must bind before it touches any of them.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class CreditReportingActivity$$ViewBinder<T extends CreditReportingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // a renamed or missing view stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text view is bound without a listener because the activity only sets its text and
    // visibility.
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.edt_zx_name, "field 'edtZxName'");
    target.edtZxName = finder.castView(view, R.id.edt_zx_name, "field 'edtZxName'");
    view = finder.findRequiredView(source, R.id.edt_zx_passWord, "field 'edtZxPassWord'");
    target.edtZxPassWord = finder.castView(view, R.id.edt_zx_passWord, "field 'edtZxPassWord'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_phone, "field 'imagePhone' and method 'onViewClicked'");
    target.imagePhone = finder.castView(view, R.id.image_phone, "field 'imagePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_password, "field 'imagePassword' and method 'onViewClicked'");
    target.imagePassword = finder.castView(view, R.id.image_password, "field 'imagePassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Listeners stay on the views; only the field references are dropped, so any use of these
    // fields after unbind would be a null dereference.
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.edtZxName = null;
    target.edtZxPassWord = null;
    target.tvConfirm = null;
    target.imagePhone = null;
    target.imagePassword = null;
  }
}
