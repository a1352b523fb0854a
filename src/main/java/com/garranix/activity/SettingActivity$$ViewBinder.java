/*
 * Connects SettingActivity's layout views to its fields and sends their clicks to it, for
 * ButterKnife.bind to call. bind looks up each id in the source and casts it into the matching
 * target field. For the seven clickable views, it also installs a listener that forwards to
 * target.onViewClicked, which tells them apart by view id. unbind clears the same nine fields that
 * bind filled.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the source, so every id listed here must exist in the activity_setting layout that onCreate
    // sets before binding.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic' and method 'onViewClicked'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and sizeTv are bound as fields only; they get no click listener.
    view = finder.findRequiredView(source, R.id.public_tv_distance, "field 'publicTvDistance'");
    target.publicTvDistance = finder.castView(view, R.id.public_tv_distance, "field 'publicTvDistance'");
    view = finder.findRequiredView(source, R.id.public_ll_layout, "field 'publicLlLayout' and method 'onViewClicked'");
    target.publicLlLayout = finder.castView(view, R.id.public_ll_layout, "field 'publicLlLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.about_me_ll, "field 'aboutMeLl' and method 'onViewClicked'");
    target.aboutMeLl = finder.castView(view, R.id.about_me_ll, "field 'aboutMeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_ll, "field 'clearLl' and method 'onViewClicked'");
    target.clearLl = finder.castView(view, R.id.clear_ll, "field 'clearLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.feedback_ll, "field 'feedbackLl' and method 'onViewClicked'");
    target.feedbackLl = finder.castView(view, R.id.feedback_ll, "field 'feedbackLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.exit_tv, "field 'exitTv' and method 'onViewClicked'");
    target.exitTv = finder.castView(view, R.id.exit_tv, "field 'exitTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.size_tv, "field 'sizeTv'");
    target.sizeTv = finder.castView(view, R.id.size_tv, "field 'sizeTv'");
  }

  /**
   * Nulling the fields stops the activity from keeping references to views that are no longer
   * shown; the listeners set in bind are left on the views.
   */
  @Override public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicTvDistance = null;
    target.publicLlLayout = null;
    target.aboutMeLl = null;
    target.clearLl = null;
    target.feedbackLl = null;
    target.exitTv = null;
    target.sizeTv = null;
  }
}
