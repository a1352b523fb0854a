/*
 * Binds the activity's views for the ButterKnife library: bind looks up each required view by id
 * in source, casts it into the matching field of target, and attaches click listeners to four of
 * them, all forwarding to target.onViewClicked. unbind clears the same thirteen fields. bind must
 * run before any field is read, and unbind after the views are no longer used.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class PerfectInfoActivity$$ViewBinder<T extends com.garranix.activity.PerfectInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call attaches to the view
    // found just before it.
    View view;
    // findRequiredView fails with an error built from the quoted description if the id is absent
    // from the layout, so a renamed id shows up at bind time, not as a later null field.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one is handled, so a double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method; the target tells the buttons apart by the
        // clicked view's id.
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
    view = finder.findRequiredView(source, R.id.edt_company_name, "field 'edtCompanyName'");
    target.edtCompanyName = finder.castView(view, R.id.edt_company_name, "field 'edtCompanyName'");
    view = finder.findRequiredView(source, R.id.edt_company_address, "field 'edtCompanyAddress'");
    target.edtCompanyAddress = finder.castView(view, R.id.edt_company_address, "field 'edtCompanyAddress'");
    view = finder.findRequiredView(source, R.id.edt_company_phone, "field 'edtCompanyPhone'");
    target.edtCompanyPhone = finder.castView(view, R.id.edt_company_phone, "field 'edtCompanyPhone'");
    view = finder.findRequiredView(source, R.id.accumulation_fund, "field 'accumulationFund' and method 'onViewClicked'");
    target.accumulationFund = finder.castView(view, R.id.accumulation_fund, "field 'accumulationFund'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_whether_insurance, "field 'tvWhetherInsurance' and method 'onViewClicked'");
    target.tvWhetherInsurance = finder.castView(view, R.id.tv_whether_insurance, "field 'tvWhetherInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.insurance_name, "field 'insuranceName'");
    target.insuranceName = finder.castView(view, R.id.insurance_name, "field 'insuranceName'");
    view = finder.findRequiredView(source, R.id.perfect_tv_next, "field 'perfectTvNext' and method 'onViewClicked'");
    target.perfectTvNext = finder.castView(view, R.id.perfect_tv_next, "field 'perfectTvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views
    // themselves.
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.publicRightLogic = null;
    target.publicLlLayout = null;
    target.publicTvLine = null;
    target.publicTvDistance = null;
    target.edtCompanyName = null;
    target.edtCompanyAddress = null;
    target.edtCompanyPhone = null;
    target.accumulationFund = null;
    target.tvWhetherInsurance = null;
    target.insuranceName = null;
    target.perfectTvNext = null;
  }
}
