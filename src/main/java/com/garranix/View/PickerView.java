package com.garranix.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel-like list of strings: the centred item is the selected one, drawn larger and darker.
 * A drag moves the selection by whole rows (dragging down goes to earlier items, no wrap);
 * on release it snaps to the nearest row and tells the listener the text and this view's id.
 */
public class PickerView extends View {

    public interface onSelectListener {
        void onSelect(String text, int id);
    }

    private List<String> mData = new ArrayList<>();
    private int mSelected;
    private float mDownY, mOffset;  // mOffset: drag not yet turned into whole rows
    private onSelectListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PickerView(Context context) {
        this(context, null);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        mData = data;
        mSelected = 0;
        invalidate();
    }

    public void setSelected(int index) {
        mSelected = clamp(index);
        invalidate();
    }

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    // five rows show; 40px when not laid out
    private float rowHeight() {
        return getHeight() > 0 ? getHeight() / 5f : 40f;
    }

    private int clamp(int i) {
        return Math.max(0, Math.min(i, mData.size() - 1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowH = rowHeight(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            float y = cy + (i - mSelected) * rowH + mOffset;
            float f = Math.max(0f, 1f - Math.abs(y - cy) / (rowH * 2.5f)); // 1 at the centre
            mPaint.setTextSize(rowH * (0.35f + 0.2f * f));
            mPaint.setColor(Color.argb((int) (60 + 195 * f), 0x33, 0x33, 0x33));
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            canvas.drawText(mData.get(i), cx, y - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float rowH = rowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int sel = clamp(mSelected - (int) ((event.getY() - mDownY) / rowH));
                mDownY += (mSelected - sel) * rowH; // the rows moved are used up
                mSelected = sel;
                mOffset = event.getY() - mDownY;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
                mSelected = clamp(mSelected - Math.round((event.getY() - mDownY) / rowH));
                mOffset = 0;
                invalidate();
                if (mListener != null && !mData.isEmpty()) {
                    mListener.onSelect(mData.get(mSelected), getId());
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
