/*
 * Connects ModifyPasswordActivity's fields and click handlers to the views in its layout. bind
 * looks up each required view by id in source, casts it to the field's declared type and stores it
 * on target. The back image, the verification button and the confirm text also get debouncing
 * click listeners that forward to the target's onViewClicked overloads. unbind clears the same
 * fields so the activity no longer holds its views.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description strings go into the error that findRequiredView or castView raises when
   * an id is missing from the layout or has the wrong view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back image is both a field and a click target, so its listener is set on this lookup
    // before the shared view variable is reused.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The no-argument overload is the one that just closes the screen.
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
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edtCode'");
    target.edtCode = finder.castView(view, R.id.edt_code, "field 'edtCode'");
    view = finder.findRequiredView(source, R.id.btnGetVerification, "field 'btnGetVerification' and method 'onViewClicked'");
    target.btnGetVerification = finder.castView(view, R.id.btnGetVerification, "field 'btnGetVerification'");
    // The clicked view is passed on so onViewClicked(View) can switch on its id; the confirm text
    // below shares the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_passWord, "field 'edtPassWord'");
    target.edtPassWord = finder.castView(view, R.id.edt_passWord, "field 'edtPassWord'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.confrim_tv, "field 'confrimTv' and method 'onViewClicked'");
    target.confrimTv = finder.castView(view, R.id.confrim_tv, "field 'confrimTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the twelve fields set in bind; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    target.edtPhone = null;
    target.edtCode = null;
    target.btnGetVerification = null;
    target.edtPassWord = null;
    target.confirmPassword = null;
    target.confrimTv = null;
  }
}
