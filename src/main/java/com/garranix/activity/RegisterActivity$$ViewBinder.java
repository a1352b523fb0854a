/*
 * Connects RegisterActivity's layout to its fields and click handler. bind looks up each view by
 * id in the source, casts it to the field's declared type and stores it on the target. For five of
 * the ids it also installs a listener that forwards the click to onViewClicked(View). unbind
 * clears every field that bind set, so the fields are only usable between the two calls. The
 * description strings appear only in the errors Butter Knife raises when a required view is
 * missing or has the wrong type.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these thirteen ids makes
   * binding fail with an exception naming the field, rather than leaving that field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view = finder.findRequiredView(source, R.id.register_et_phone, "field 'registerEtPhone'");
    target.registerEtPhone = finder.castView(view, R.id.register_et_phone, "field 'registerEtPhone'");
    view = finder.findRequiredView(source, R.id.register_img_detele, "field 'registerImgDetele'");
    target.registerImgDetele = finder.castView(view, R.id.register_img_detele, "field 'registerImgDetele'");
    view = finder.findRequiredView(source, R.id.register_et_yanzhengma, "field 'registerEtYanzhengma'");
    target.registerEtYanzhengma = finder.castView(view, R.id.register_et_yanzhengma, "field 'registerEtYanzhengma'");
    view = finder.findRequiredView(source, R.id.btnGetVerification, "field 'btnGetVerification' and method 'onViewClicked'");
    target.btnGetVerification = finder.castView(view, R.id.btnGetVerification, "field 'btnGetVerification'");
    // The debouncing wrapper suppresses a second click that arrives before the first one's
    // re-enable step has run, so a quick double tap does not call onViewClicked twice. The clicked
    // view is passed along so the activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.register_et_password, "field 'registerEtPassword'");
    target.registerEtPassword = finder.castView(view, R.id.register_et_password, "field 'registerEtPassword'");
    // The field cbRegisterVisible is bound to the view with id register_img_password. The id, not
    // the field name, decides which view it gets, and the cast expects the ToggleButton type
    // declared in the activity.
    view = finder.findRequiredView(source, R.id.register_img_password, "field 'cbRegisterVisible'");
    target.cbRegisterVisible = finder.castView(view, R.id.register_img_password, "field 'cbRegisterVisible'");
    view = finder.findRequiredView(source, R.id.register_et_yaoqingma, "field 'registerEtYaoqingma'");
    target.registerEtYaoqingma = finder.castView(view, R.id.register_et_yaoqingma, "field 'registerEtYaoqingma'");
    view = finder.findRequiredView(source, R.id.register_tv_zhuce, "field 'registerTvZhuce' and method 'onViewClicked'");
    target.registerTvZhuce = finder.castView(view, R.id.register_tv_zhuce, "field 'registerTvZhuce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic' and method 'onViewClicked'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.user_service, "field 'userService' and method 'onViewClicked'");
    target.userService = finder.castView(view, R.id.user_service, "field 'userService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrower_agreement, "field 'borrowerAgreement' and method 'onViewClicked'");
    target.borrowerAgreement = finder.castView(view, R.id.borrower_agreement, "field 'borrowerAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same thirteen fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.publicImgBack = null;
    target.registerEtPhone = null;
    target.registerImgDetele = null;
    target.registerEtYanzhengma = null;
    target.btnGetVerification = null;
    target.registerEtPassword = null;
    target.cbRegisterVisible = null;
    target.registerEtYaoqingma = null;
    target.registerTvZhuce = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.userService = null;
    target.borrowerAgreement = null;
  }
}
