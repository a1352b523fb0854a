/*
 * Copies the views of MainActivity's layout into that activity's fields and releases them again.
 * bind looks up each view by its resource id inside source through the finder, casts it to the
 * field's declared type and stores it on target. unbind sets the same thirteen fields back to
 * null. The description string passed with each lookup names the field, so a failed lookup or cast
 * reports which field it was for. bind has to run before any of these fields is read, and unbind
 * only once the views are no longer needed.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout lacking any of these ids fails inside bind instead
   * of leaving a field null. The pairs are independent of each other, because each one reads only
   * its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.id_tab_home_img, "field 'idTabHomeImg'");
    target.idTabHomeImg = finder.castView(view, R.id.id_tab_home_img, "field 'idTabHomeImg'");
    view = finder.findRequiredView(source, R.id.id_tab_home_tv, "field 'idTabHomeTv'");
    target.idTabHomeTv = finder.castView(view, R.id.id_tab_home_tv, "field 'idTabHomeTv'");
    view = finder.findRequiredView(source, R.id.id_tab_home_ll, "field 'idTabHomeLl'");
    target.idTabHomeLl = finder.castView(view, R.id.id_tab_home_ll, "field 'idTabHomeLl'");
    view = finder.findRequiredView(source, R.id.id_tab_UserCenter_img, "field 'idTabUserCenterImg'");
    target.idTabUserCenterImg = finder.castView(view, R.id.id_tab_UserCenter_img, "field 'idTabUserCenterImg'");
    view = finder.findRequiredView(source, R.id.id_tab_UserCenter_tv, "field 'idTabUserCenterTv'");
    target.idTabUserCenterTv = finder.castView(view, R.id.id_tab_UserCenter_tv, "field 'idTabUserCenterTv'");
    view = finder.findRequiredView(source, R.id.id_tab_UserCenter_ll, "field 'idTabUserCenterLl'");
    target.idTabUserCenterLl = finder.castView(view, R.id.id_tab_UserCenter_ll, "field 'idTabUserCenterLl'");
    view = finder.findRequiredView(source, R.id.id_tab_question_img, "field 'idTabQuestionImg'");
    target.idTabQuestionImg = finder.castView(view, R.id.id_tab_question_img, "field 'idTabQuestionImg'");
    view = finder.findRequiredView(source, R.id.id_tab_question_tv, "field 'idTabQuestionTv'");
    target.idTabQuestionTv = finder.castView(view, R.id.id_tab_question_tv, "field 'idTabQuestionTv'");
    view = finder.findRequiredView(source, R.id.id_tab_question_ll, "field 'idTabQuestionLl'");
    target.idTabQuestionLl = finder.castView(view, R.id.id_tab_question_ll, "field 'idTabQuestionLl'");
    view = finder.findRequiredView(source, R.id.public_ll_layout, "field 'topLayout'");
    target.topLayout = finder.castView(view, R.id.public_ll_layout, "field 'topLayout'");
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // This view also gets a click listener, so its description names both the field and the
    // method.
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic' and method 'onViewClicked'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
    // The debouncing listener ignores further clicks that arrive before the current one has been
    // handled. It then forwards the click to target.onViewClicked, which opens the message screen
    // and swaps this icon.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'");
    target.bottomLl = finder.castView(view, R.id.bottom_ll, "field 'bottomLl'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays attached to the view.
   */
  @Override public void unbind(T target) {
    target.idTabHomeImg = null;
    target.idTabHomeTv = null;
    target.idTabHomeLl = null;
    target.idTabUserCenterImg = null;
    target.idTabUserCenterTv = null;
    target.idTabUserCenterLl = null;
    target.idTabQuestionImg = null;
    target.idTabQuestionTv = null;
    target.idTabQuestionLl = null;
    target.topLayout = null;
    target.publicImgBack = null;
    target.publicRightLogic = null;
    target.bottomLl = null;
  }
}
