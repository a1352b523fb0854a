/*
 * Wires the views of the personal-info screen into a PersonalInfoActivity. bind looks up each
 * required view by resource id from the source and casts it into the matching target field. For
 * the back button, the next button and the education and marriage fields, it also installs a click
 * listener that forwards to target.onViewClicked. unbind clears every field that bind set, so bind
 * runs first and unbind later releases the views.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description string when the id is absent from the layout,
    // so each id here must exist in the activity's layout; the string names both the field and the
    // click method for that error.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap on the back button does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler; onViewClicked tells them apart by the
        // id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views with no click method are only looked up and cast; castView checks the found view
    // against the field's declared type.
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
    view = finder.findRequiredView(source, R.id.edt_email, "field 'edtEmail'");
    target.edtEmail = finder.castView(view, R.id.edt_email, "field 'edtEmail'");
    view = finder.findRequiredView(source, R.id.edt_address, "field 'edtAddress'");
    target.edtAddress = finder.castView(view, R.id.edt_address, "field 'edtAddress'");
    view = finder.findRequiredView(source, R.id.personal_tv_next, "field 'personalTvNext' and method 'onViewClicked'");
    target.personalTvNext = finder.castView(view, R.id.personal_tv_next, "field 'personalTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onViewClicked'");
    target.tvEducation = finder.castView(view, R.id.tv_education, "field 'tvEducation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_marrige, "field 'tvMarrige' and method 'onViewClicked'");
    target.tvMarrige = finder.castView(view, R.id.tv_marrige, "field 'tvMarrige'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the same eleven fields that bind assigned, so the activity stops holding its views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    target.edtEmail = null;
    target.edtAddress = null;
    target.personalTvNext = null;
    target.tvEducation = null;
    target.tvMarrige = null;
  }
}
