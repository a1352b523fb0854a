/* Stand-in for the RollViewPager library (com.jude:rollviewpager, not served): only what the app calls. */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

/** A row of dots, one per page: the current one shows focusResId, the others normalResId; size is each dot's side in px. */
public class IconHintView extends LinearLayout {

    private final int mFocusResId, mNormalResId, mSize;

    public IconHintView(Context context, int focusResId, int normalResId, int size) {
        super(context);
        mFocusResId = focusResId;
        mNormalResId = normalResId;
        mSize = size;
    }

    public void setCount(int count) {
        if (count == getChildCount()) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < count; i++) {
            LayoutParams lp = new LayoutParams(mSize, mSize);
            lp.setMargins(mSize / 4, mSize / 4, mSize / 4, mSize / 4);
            addView(new ImageView(getContext()), lp);
        }
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i == current ? mFocusResId : mNormalResId);
        }
    }
}
