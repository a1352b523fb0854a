/*
 * Links the activity's ten annotated view fields to views found in the source by resource id, and
 * sends clicks on four of them (back, edit, cancel, unbind) to the target's one onViewClicked
 * method. Each lookup goes through findRequiredView, whose description string names the field and
 * method to report if the id is missing. unbind clears the same ten fields.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class BankCardActivity$$ViewBinder<T extends BankCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The one view variable is reused for every lookup, so each setOnClickListener call attaches
    // to the view found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession. It passes
    // the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.public_right_logic, "field 'publicRightLogic' and method 'onViewClicked'");
    target.publicRightLogic = finder.castView(view, R.id.public_right_logic, "field 'publicRightLogic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.public_ll_layout, "field 'publicLlLayout'");
    target.publicLlLayout = finder.castView(view, R.id.public_ll_layout, "field 'publicLlLayout'");
    view = finder.findRequiredView(source, R.id.public_tv_line, "field 'publicTvLine'");
    target.publicTvLine = finder.castView(view, R.id.public_tv_line, "field 'publicTvLine'");
    view = finder.findRequiredView(source, R.id.public_tv_distance, "field 'publicTvDistance'");
    target.publicTvDistance = finder.castView(view, R.id.public_tv_distance, "field 'publicTvDistance'");
    view = finder.findRequiredView(source, R.id.select_ll, "field 'selectLayout'");
    target.selectLayout = finder.castView(view, R.id.select_ll, "field 'selectLayout'");
    view = finder.findRequiredView(source, R.id.cbSelectAll, "field 'cbSelectAll'");
    target.cbSelectAll = finder.castView(view, R.id.cbSelectAll, "field 'cbSelectAll'");
    view = finder.findRequiredView(source, R.id.card_tv_cancle, "field 'cardTvCancle' and method 'onViewClicked'");
    target.cardTvCancle = finder.castView(view, R.id.card_tv_cancle, "field 'cardTvCancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.unbind_tv, "field 'unbindTv' and method 'onViewClicked'");
    target.unbindTv = finder.castView(view, R.id.unbind_tv, "field 'unbindTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulling the fields drops the activity's references to the inflated views. The click listeners
   * set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    target.selectLayout = null;
    target.cbSelectAll = null;
    target.cardTvCancle = null;
    target.unbindTv = null;
  }
}
