/*
 * Connects the identity-verification screen's back button, name and ID-number inputs, and next
 * button to the fields of the target activity. Clicks on back and next go to its onViewClicked,
 * and unbind nulls the same four fields.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class CertificationActivity$$ViewBinder<T extends com.garranix.activity.CertificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two inputs are required lookups but get no listener, because the activity reads their
    // text only when next is tapped.
    view = finder.findRequiredView(source, R.id.edt_name, "field 'edtName'");
    target.edtName = finder.castView(view, R.id.edt_name, "field 'edtName'");
    view = finder.findRequiredView(source, R.id.edt_card, "field 'edtCard'");
    target.edtCard = finder.castView(view, R.id.edt_card, "field 'edtCard'");
    view = finder.findRequiredView(source, R.id.certification_tv_next, "field 'certificationTvNext' and method 'onViewClicked'");
    target.certificationTvNext = finder.castView(view, R.id.certification_tv_next, "field 'certificationTvNext'");
    // Debounced like the back button, so a quick double tap on next does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.publicImgBack = null;
    target.edtName = null;
    target.edtCard = null;
    target.certificationTvNext = null;
  }
}
