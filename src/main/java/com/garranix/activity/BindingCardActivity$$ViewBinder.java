/*
 * Looks up each view of the card-binding screen in the source, casts it into the matching field of
 * the target activity, and routes clicks from five of them to the activity's single onViewClicked
 * handler. bind must run after the layout is set, because every lookup is required and fails when
 * its id is absent. unbind nulls the same eight fields so the activity stops holding its views.
 */
package com.garranix.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class BindingCardActivity$$ViewBinder<T extends com.garranix.activity.BindingCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string appears only in the error raised when this required view is missing,
    // so it names both the field and the click method that depend on it.
    view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
    target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
    // The debouncing wrapper drops clicks that arrive too soon after the previous one, so a fast
    // double tap on back or submit does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the two typed inputs get no click listener; the activity reacts to input text
    // through its own text watchers.
    view = finder.findRequiredView(source, R.id.public_center_logic, "field 'publicCenterLogic'");
    target.publicCenterLogic = finder.castView(view, R.id.public_center_logic, "field 'publicCenterLogic'");
    view = finder.findRequiredView(source, R.id.edt_card_name, "field 'edtCardName'");
    target.edtCardName = finder.castView(view, R.id.edt_card_name, "field 'edtCardName'");
    // The bank field is a text view that opens a picker when clicked, rather than taking typed
    // input.
    view = finder.findRequiredView(source, R.id.edt_bank_name, "field 'edtBankName' and method 'onViewClicked'");
    target.edtBankName = finder.castView(view, R.id.edt_bank_name, "field 'edtBankName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edtPhone'");
    target.edtPhone = finder.castView(view, R.id.edt_phone, "field 'edtPhone'");
    view = finder.findRequiredView(source, R.id.bind_card_tv, "field 'bindCardTv' and method 'onViewClicked'");
    target.bindCardTv = finder.castView(view, R.id.bind_card_tv, "field 'bindCardTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindCard_img_detele, "field 'bindCardImgDetele' and method 'onViewClicked'");
    target.bindCardImgDetele = finder.castView(view, R.id.bindCard_img_detele, "field 'bindCardImgDetele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bindPhone_img_detele, "field 'bindPhoneImgDetele' and method 'onViewClicked'");
    target.bindPhoneImgDetele = finder.castView(view, R.id.bindPhone_img_detele, "field 'bindPhoneImgDetele'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, in the same set of eight.
   */
  @Override
  public void unbind(T target) {
    target.publicImgBack = null;
    target.publicCenterLogic = null;
    target.edtCardName = null;
    target.edtBankName = null;
    target.edtPhone = null;
    target.bindCardTv = null;
    target.bindCardImgDetele = null;
    target.bindPhoneImgDetele = null;
  }
}
