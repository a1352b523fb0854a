/*
 * Wraps one scrollable child, built by the subclass in createRefreshableView, in a vertical
 * LinearLayout and turns vertical drags at the child's ends into refresh requests.
 * onInterceptTouchEvent records the down position and takes over the gesture once a move passes
 * the touch slop in an allowed direction that the child can't scroll. onTouchEvent then slides the
 * child by half the drag and, on a release past the threshold, calls the listener. mRefreshing
 * blocks further calls until onRefreshComplete clears it.
 */
package com.garranix.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

/**
 * LinearLayout holding the refreshable view T. A pull of more than 60dp at T's start (down) or
 * end (up), as the mode allows, calls the listener once; further pulls wait for onRefreshComplete().
 * Children declared inside the tag in XML go into T (when T is a plain ViewGroup, e.g. ScrollView).
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T mRefreshableView;
    /**
     * mTouchSlop is the platform's drag distance in pixels; mThreshold is 60dp in pixels, for
     * example 180px at density 3.
     */
    private final int mTouchSlop, mThreshold;
    private Mode mMode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> mListener;
    private OnRefreshListener2<T> mListener2;
    /**
     * Set when a listener fires and cleared only by onRefreshComplete; while it is set, qualifying
     * releases do nothing.
     */
    private boolean mRefreshing;
    /**
     * Y of the latest ACTION_DOWN in this layout's coordinates, shared by intercept and touch
     * handling.
     */
    private float mDownY;

    protected PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
        // Runs inside this constructor, before any subclass field initialisers, so
        // createRefreshableView must not depend on subclass instance fields.
        T view = createRefreshableView(context, attrs);
        // Calls the inherited addView directly, so the child is placed in this layout itself at
        // index -1, which appends it.
        super.addView(view, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Assigned only after the add, so later children, such as those inflated from XML, are
        // redirected by the addView override.
        mRefreshableView = view;
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    public T getRefreshableView() {
        return mRefreshableView;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Setting either listener type clears the other, so onTouchEvent never calls both.
     */
    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mListener = listener;
        mListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        mListener2 = listener;
        mListener = null;
    }

    /**
     * Call after each refresh finishes; until then, pulls still slide the child but trigger no
     * callback.
     */
    public void onRefreshComplete() {
        mRefreshing = false;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // AdapterView throws on addView, so list-type children stay siblings in this layout; other
        // ViewGroups, such as a ScrollView, receive them as content.
        if (mRefreshableView instanceof ViewGroup && !(mRefreshableView instanceof AdapterView)) {
            ((ViewGroup) mRefreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }

    /** 1 = pull down at the start, -1 = pull up at the end, 0 = no pull (dy past the touch slop). */
    private int pullDirection(float dy) {
        View v = mRefreshableView;
        boolean unsized = v.getHeight() == 0; // not laid out: nothing to scroll either way
        // Down pull: dy above the slop, mode not end-only, and the child already at its top. For
        // example, with a slop of 24px in mode BOTH, dy 30 at the top gives 1.
        if (dy > mTouchSlop && mMode != Mode.PULL_FROM_END && (unsized || !v.canScrollVertically(-1))) {
            return 1;
        }
        // Mirror case: an upward drag beyond the slop while the child can't scroll further down,
        // unless the mode allows only start pulls.
        if (dy < -mTouchSlop && mMode != Mode.PULL_FROM_START && (unsized || !v.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // The down is recorded but never intercepted, so taps and ordinary scrolls still reach
            // the child.
            mDownY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Returning true makes later events of this gesture go to onTouchEvent, and the child
            // receives a cancel.
            return pullDirection(ev.getY() - mDownY) != 0;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The child follows at half the finger's distance and returns to 0 if the drag
                // falls back within the slop or the child can scroll that way again.
                mRefreshableView.setTranslationY(pullDirection(dy) != 0 ? dy / 2 : 0);
                break;
            case MotionEvent.ACTION_UP:
                // Reset first, so the child springs back whether or not a refresh fires.
                mRefreshableView.setTranslationY(0);
                int dir = pullDirection(dy);
                // The release must pass both the slop and the threshold. At density 2 the
                // threshold is 120px, so a 100px pull does nothing and a 130px pull refreshes.
                if (dir != 0 && Math.abs(dy) > mThreshold && !mRefreshing) {
                    // Set before the callback, so a listener that calls onRefreshComplete
                    // synchronously re-enables refresh at once.
                    mRefreshing = true;
                    // A plain listener handles both directions; with OnRefreshListener2, dir
                    // chooses which method is called.
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    } else if (mListener2 != null && dir > 0) {
                        mListener2.onPullDownToRefresh(this);
                    } else if (mListener2 != null) {
                        mListener2.onPullUpToRefresh(this);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture never refreshes; it only undoes the slide.
                mRefreshableView.setTranslationY(0);
                break;
        }
        // Consumes every event, the down included, so the rest of the gesture keeps arriving here.
        return true;
    }
}
