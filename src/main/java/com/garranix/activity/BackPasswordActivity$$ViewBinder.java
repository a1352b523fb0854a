/*
 * Binds the views of BackPasswordActivity's password-reset layout to its fields and releases them
 * again. bind looks up each id in the source, casts the view to the field's type and stores it on
 * the target. It also attaches click listeners to the back image, the send-code button and the
 * confirm view, and each listener forwards to the target's onViewClicked. unbind nulls the same
 * fourteen fields.
 */
package com.garranix.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garranix.R;

public class BackPasswordActivity$$ViewBinder<T extends com.garranix.activity.BackPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup. Each listener is attached right after its
        // lookup, while view still refers to that widget.
        View view;
        // findRequiredView fails with an error quoting the description string when the id is not
        // in the layout, so every one of these views must exist for bind to finish.
        view = finder.findRequiredView(source, R.id.public_img_back, "field 'publicImgBack' and method 'onViewClicked'");
        target.publicImgBack = finder.castView(view, R.id.public_img_back, "field 'publicImgBack'");
        // ButterKnife's debouncing listener drops another click that arrives before the main
        // thread's next frame, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                // The tapped view is passed on so that onViewClicked can switch on its id. The
                // same target method serves all three listeners.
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
        view = finder.findRequiredView(source, R.id.find_et_phone, "field 'findEtPhone'");
        target.findEtPhone = finder.castView(view, R.id.find_et_phone, "field 'findEtPhone'");
        view = finder.findRequiredView(source, R.id.register_img_detele, "field 'registerImgDetele'");
        target.registerImgDetele = finder.castView(view, R.id.register_img_detele, "field 'registerImgDetele'");
        view = finder.findRequiredView(source, R.id.et_yanzhengma, "field 'etYanzhengma'");
        target.etYanzhengma = finder.castView(view, R.id.et_yanzhengma, "field 'etYanzhengma'");
        // The layout id sendCode_tv feeds the field btnGetVerification. A renamed id must be
        // changed both here and in the activity's @Bind and @OnClick annotations.
        view = finder.findRequiredView(source, R.id.sendCode_tv, "field 'btnGetVerification' and method 'onViewClicked'");
        target.btnGetVerification = finder.castView(view, R.id.sendCode_tv, "field 'btnGetVerification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.find_et_password, "field 'findEtPassword'");
        target.findEtPassword = finder.castView(view, R.id.find_et_password, "field 'findEtPassword'");
        // The id here is register_img_password, but the field is the password-visibility toggle.
        // castView fails at bind if the widget is not the field's declared ToggleButton type.
        view = finder.findRequiredView(source, R.id.register_img_password, "field 'cbRegisterVisible'");
        target.cbRegisterVisible = finder.castView(view, R.id.register_img_password, "field 'cbRegisterVisible'");
        view = finder.findRequiredView(source, R.id.confirm_password_edt, "field 'confirmPasswordEdt'");
        target.confirmPasswordEdt = finder.castView(view, R.id.confirm_password_edt, "field 'confirmPasswordEdt'");
        // The last click listener is attached to the confirm view. Its enabled state is later
        // toggled by the activity's text watchers, which decides whether this listener fires at
        // all.
        view = finder.findRequiredView(source, R.id.confrim_tv, "field 'confrimTv' and method 'onViewClicked'");
        target.confrimTv = finder.castView(view, R.id.confrim_tv, "field 'confrimTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared here. The click listeners set in bind stay
        // attached to the views.
        target.publicImgBack = null;
        target.publicCenterLogic = null;
        target.publicRightLogic = null;
        target.publicLlLayout = null;
        target.publicTvLine = null;
        target.publicTvDistance = null;
        target.findEtPhone = null;
        target.registerImgDetele = null;
        target.etYanzhengma = null;
        target.btnGetVerification = null;
        target.findEtPassword = null;
        target.cbRegisterVisible = null;
        target.confirmPasswordEdt = null;
        target.confrimTv = null;
    }
}
