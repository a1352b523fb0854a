/*
 * Attaches QuestionFragment's problem list and settings image to views found by id, sends image
 * taps to onViewClicked, and nulls both fields on unbind.
 */
package com.garranix.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.problem_list, "field 'problemList'");
    target.problemList = finder.castView(view, R.id.problem_list, "field 'problemList'");
    // The image view is both stored in its field and given the click listener.
    view = finder.findRequiredView(source, R.id.image_setting, "field 'imageSetting' and method 'onViewClicked'");
    target.imageSetting = finder.castView(view, R.id.image_setting, "field 'imageSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * After unbind, problemList is null, and QuestionFragment's request callbacks check this before
   * touching it.
   */
  @Override public void unbind(T target) {
    target.problemList = null;
    target.imageSetting = null;
  }
}
