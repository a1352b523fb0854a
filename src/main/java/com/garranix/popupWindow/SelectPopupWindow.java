/*
 * Builds a full-width popup from the dialog_loan_deatils layout, holding a picker view and a
 * button that dismisses it. Everything is set up in the constructor. A touch released above the
 * top of the pop_layout element also dismisses the popup.
 */
package com.garranix.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.garranix.R;
import com.garranix.View.PickerView;

public class SelectPopupWindow extends PopupWindow {

    private Button btn_cancel;
    private View mMenuView;
    private PickerView pvUserEducation;

    public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        // Inflating with a null parent leaves the root's layout params unused, so the popup's size
        // comes from setWidth and setHeight below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.dialog_loan_deatils, null);
        pvUserEducation=mMenuView.findViewById(R.id.pv_user_education);
        btn_cancel = mMenuView.findViewById(R.id.dialog_loan_sure);


        //取消按钮
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                //销毁弹出框
                dismiss();
            }
        });
        //设置SelectPopupWindow的View
        this.setContentView(mMenuView);
        //设置SelectPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置SelectPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置SelectPopupWindow弹出窗体可点击
        this.setFocusable(true);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置SelectPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        //mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // getTop is relative to pop_layout's parent and getY to mMenuView; with pop_layout
                // directly inside mMenuView and its top at 400 px, a release at y 250 dismisses
                // and one at 500 does not.
                int height = mMenuView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on mMenuView, including the down event, so
                // the matching up event is delivered here.
                return true;
            }
        });

    }
}
