/*
 * Connects HomeFragment's three view fields to views found by id in source, and sends clicks on
 * the borrow button to onViewClicked; unbind clears those fields again.
 */
package com.garranix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: the description string names the target field for the error
    // ButterKnife raises when the id is missing.
    view = finder.findRequiredView(source, R.id.rpv_rollpagerview, "field 'mRpvRollpagerview'");
    target.mRpvRollpagerview = finder.castView(view, R.id.rpv_rollpagerview, "field 'mRpvRollpagerview'");
    view = finder.findRequiredView(source, R.id.Immediate_borrowing_tv, "field 'immediateBorrowingTv' and method 'onViewClicked'");
    target.immediateBorrowingTv = finder.castView(view, R.id.Immediate_borrowing_tv, "field 'immediateBorrowingTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.content_layout, "field 'mScrollView'");
  }

  /**
   * Nulling the fields lets replies that arrive later detect a destroyed view with a null check,
   * as HomeFragment's getData callbacks do.
   */
  @Override public void unbind(T target) {
    target.mRpvRollpagerview = null;
    target.immediateBorrowingTv = null;
    target.mScrollView = null;
  }
}
