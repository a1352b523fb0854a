/*
 * Binds the views of a WaitReimbursementActivity to its fields and click handler, and clears them
 * again. bind looks up each required view by id in the source and casts it into the matching
 * field. It also gives the back image and the confirm-repayment view a DebouncingOnClickListener
 * that forwards to onViewClicked. unbind nulls the same six fields.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class WaitReimbursementActivity$$ViewBinder<T extends com.garranix.activity.WaitReimbursementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every view
    // listed here must exist in the inflated layout before bind is called.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // The debouncing listener filters out rapid repeat clicks, so a quick double tap reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.repay_tv, "field 'repayTv'");
    target.repayTv = finder.castView(view, R.id.repay_tv, "field 'repayTv'");
    view = finder.findRequiredView(source, R.id.available_Credit_tv, "field 'availableCreditTv'");
    target.availableCreditTv = finder.castView(view, R.id.available_Credit_tv, "field 'availableCreditTv'");
    view = finder.findRequiredView(source, R.id.confirm_repayment_tv, "field 'confirmRepaymentTv' and method 'onViewClicked'");
    target.confirmRepaymentTv = finder.castView(view, R.id.confirm_repayment_tv, "field 'confirmRepaymentTv'");
    // Both click listeners call the same onViewClicked, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.wait_ll_popup, "field 'waitLlPopup'");
    target.waitLlPopup = finder.castView(view, R.id.wait_ll_popup, "field 'waitLlPopup'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.repayTv = null;
    target.availableCreditTv = null;
    target.confirmRepaymentTv = null;
    target.waitLlPopup = null;
  }
}
