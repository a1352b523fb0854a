/*
 * Binds LoginActivity's eight annotated fields to the views in its layout and clears them on
 * unbind. bind finds each id as a required view through the finder and casts it to the field's
 * type. The back image, the forgot-password text and the login button each also get a debouncing
 * click listener that passes the clicked view to onViewClicked(View), which then switches on the
 * view's id. Because every lookup is required, a layout missing one of these ids makes binding
 * fail rather than leaving that field null.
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

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.login_et_phone, "field 'loginEtPhone'");
    target.loginEtPhone = finder.castView(view, R.id.login_et_phone, "field 'loginEtPhone'");
    view = finder.findRequiredView(source, R.id.register_img_detele, "field 'registerImgDetele'");
    target.registerImgDetele = finder.castView(view, R.id.register_img_detele, "field 'registerImgDetele'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    // The field cbRegisterVisible is bound to login_img_password, the toggle that shows or hides
    // the password.
    view = finder.findRequiredView(source, R.id.login_img_password, "field 'cbRegisterVisible'");
    target.cbRegisterVisible = finder.castView(view, R.id.login_img_password, "field 'cbRegisterVisible'");
    view = finder.findRequiredView(source, R.id.logic_tv_forget_password, "field 'logicTvForgetPassword' and method 'onViewClicked'");
    target.logicTvForgetPassword = finder.castView(view, R.id.logic_tv_forget_password, "field 'logicTvForgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The button's id is btn_login while its field is named tvLogin; the id is what onViewClicked
    // switches on.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = finder.castView(view, R.id.btn_login, "field 'tvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
  }

  @Override
  public void unbind(T target) {
    // Clears all eight fields; the click listeners stay on the views.
    target.publicImgBack = null;
    target.loginEtPhone = null;
    target.registerImgDetele = null;
    target.loginEtPassword = null;
    target.cbRegisterVisible = null;
    target.logicTvForgetPassword = null;
    target.tvLogin = null;
    target.publicRightLogic = null;
  }
}
