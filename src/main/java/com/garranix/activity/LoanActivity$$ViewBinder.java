/*
 * Binds the loan screen's views to the matching fields of a LoanActivity and attaches its click
 * handlers, then clears those fields again on unbind. The binder is a ButterKnife ViewBinder whose
 * bind method runs one required lookup per field, each followed by a cast into the field's
 * declared type. Four views also get a debounced click listener that forwards to the target's
 * onViewClicked handlers.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

/**
 * The type bound lets the binder write the package-visible fields of LoanActivity or any subclass
 * directly.
 */
public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the source; the quoted text names the
    // field and methods in that failure message.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack', method 'onViewClicked', and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click from any
    // debounced view is still being handled, so double taps do not trigger twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The back view is bound to both handler overloads, so one click runs the no-argument
        // handler first and then the view-based one.
        target.onViewClicked();
        target.onViewClicked(p0);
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
    view = finder.findRequiredView(source, R.id.borrowing_tv_jiedai, "field 'borrowingTvJiedai' and method 'onViewClicked'");
    target.borrowingTvJiedai = finder.castView(view, R.id.borrowing_tv_jiedai, "field 'borrowingTvJiedai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.borrowing_tv_bg, "field 'borrowingTvBg' and method 'onViewClicked'");
    target.borrowingTvBg = finder.castView(view, R.id.borrowing_tv_bg, "field 'borrowingTvBg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field borrowMoneyTv is typed as an EditText, so the cast succeeds only if the layout
    // element with this id is an EditText.
    view = finder.findRequiredView(source, R.id.borrow_money_edt, "field 'borrowMoneyTv'");
    target.borrowMoneyTv = finder.castView(view, R.id.borrow_money_edt, "field 'borrowMoneyTv'");
    view = finder.findRequiredView(source, R.id.borrow_time_tv, "field 'borrowTimeTv'");
    target.borrowTimeTv = finder.castView(view, R.id.borrow_time_tv, "field 'borrowTimeTv'");
    view = finder.findRequiredView(source, R.id.invitation_code, "field 'invitationCode'");
    target.invitationCode = finder.castView(view, R.id.invitation_code, "field 'invitationCode'");
    view = finder.findRequiredView(source, R.id.monthly_repayment_tv, "field 'monthlyRepaymentTv'");
    target.monthlyRepaymentTv = finder.castView(view, R.id.monthly_repayment_tv, "field 'monthlyRepaymentTv'");
    view = finder.findRequiredView(source, R.id.actual_repayment_tv, "field 'actualRepaymentTv'");
    target.actualRepaymentTv = finder.castView(view, R.id.actual_repayment_tv, "field 'actualRepaymentTv'");
    view = finder.findRequiredView(source, R.id.balance_tv, "field 'balanceTv'");
    target.balanceTv = finder.castView(view, R.id.balance_tv, "field 'balanceTv'");
    view = finder.findRequiredView(source, R.id.borrowing_ll, "field 'borrowingLl' and method 'onViewClicked'");
    target.borrowingLl = finder.castView(view, R.id.borrowing_ll, "field 'borrowingLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    target.borrowingTvJiedai = null;
    target.borrowingTvBg = null;
    target.borrowMoneyTv = null;
    target.borrowTimeTv = null;
    target.invitationCode = null;
    target.monthlyRepaymentTv = null;
    target.actualRepaymentTv = null;
    target.balanceTv = null;
    target.borrowingLl = null;
  }
}
