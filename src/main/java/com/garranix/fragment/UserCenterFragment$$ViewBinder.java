/*
 * Connects the views of UserCenterFragment's layout to its fields and sends their clicks back to
 * it. bind looks up each id in source through the Finder, casts the view to the field's type and
 * stores it on the target. Seven of the views (bank, repayment, promotion quota, payment history,
 * loan record, modify password and the settings image) also get a debouncing click listener that
 * forwards to target.onViewClicked. unbind nulls the same thirteen fields, so the target must not
 * read them once unbind has run.
 */
package com.garranix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class UserCenterFragment$$ViewBinder<T extends com.garranix.fragment.UserCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // cast, while view still holds that element.
    View view;
    // findRequiredView fails if the id is not found in source; the quoted description names the
    // field so the failure says which binding broke.
    view = finder.findRequiredView(source, R.id.head_image, "field 'headImage'");
    target.headImage = finder.castView(view, R.id.head_image, "field 'headImage'");
    view = finder.findRequiredView(source, R.id.user_name_tv, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.user_name_tv, "field 'userNameTv'");
    view = finder.findRequiredView(source, R.id.user_phone_tv, "field 'userPhoneTv'");
    target.userPhoneTv = finder.castView(view, R.id.user_phone_tv, "field 'userPhoneTv'");
    view = finder.findRequiredView(source, R.id.available_balance_tv, "field 'availableBalanceTv'");
    target.availableBalanceTv = finder.castView(view, R.id.available_balance_tv, "field 'availableBalanceTv'");
    view = finder.findRequiredView(source, R.id.money_tv, "field 'moneyTv'");
    target.moneyTv = finder.castView(view, R.id.money_tv, "field 'moneyTv'");
    // The description names both the field and the click method, because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.bank_ll, "field 'bankLl' and method 'onViewClicked'");
    target.bankLl = finder.castView(view, R.id.bank_ll, "field 'bankLl'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the current one has
    // been dispatched, so a quick double tap opens one screen rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          // All seven listeners call the same method; the fragment tells them apart by
          // view.getId().
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.repayment_ll, "field 'repaymentLl' and method 'onViewClicked'");
    target.repaymentLl = finder.castView(view, R.id.repayment_ll, "field 'repaymentLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.promotion_quota_ll, "field 'promotionQuotaLl' and method 'onViewClicked'");
    target.promotionQuotaLl = finder.castView(view, R.id.promotion_quota_ll, "field 'promotionQuotaLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.payment_history_ll, "field 'paymentHistoryLl' and method 'onViewClicked'");
    target.paymentHistoryLl = finder.castView(view, R.id.payment_history_ll, "field 'paymentHistoryLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.loan_record_ll, "field 'loanRecordLl' and method 'onViewClicked'");
    target.loanRecordLl = finder.castView(view, R.id.loan_record_ll, "field 'loanRecordLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.modify_password_ll, "field 'modifyPasswordLl' and method 'onViewClicked'");
    target.modifyPasswordLl = finder.castView(view, R.id.modify_password_ll, "field 'modifyPasswordLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    view = finder.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = finder.castView(view, R.id.image_setting, "field 'imageSetting'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onViewClicked(view);
        }
      });
    // The scroll view gets no click listener; its pull-to-refresh handler is set by the fragment
    // in initView.
    view = finder.findRequiredView(source, R.id.scrollView_layout, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView_layout, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners stay on the views themselves.
    target.headImage = null;
    target.userNameTv = null;
    target.userPhoneTv = null;
    target.availableBalanceTv = null;
    target.moneyTv = null;
    target.bankLl = null;
    target.repaymentLl = null;
    target.promotionQuotaLl = null;
    target.paymentHistoryLl = null;
    target.loanRecordLl = null;
    target.modifyPasswordLl = null;
    target.imageSetting = null;
    target.mScrollView = null;
  }
}
