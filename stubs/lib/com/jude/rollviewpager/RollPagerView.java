/* Stand-in for the RollViewPager library (com.jude:rollviewpager, not served): only what the app calls. */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.hintview.IconHintView;

/** A support ViewPager that advances by itself every play delay, wrapping to the first page, with a dot hint at the bottom. */
public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private IconHintView mHintView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mDelay;
    private int mAnimationDuration; // kept only; page changes use the ViewPager's own animation

    private final Runnable mPlay = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 0) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateHint();
            }
        });
    }

    /** Auto-advance every ms; calling it again restarts the one timer. */
    public void setPlayDelay(int ms) {
        mDelay = ms;
        mHandler.removeCallbacks(mPlay);
        if (ms > 0) {
            mHandler.postDelayed(mPlay, ms);
        }
    }

    /**
     * Only stores the value; in the RollViewPager library this call fits the ViewPager with a
     * scroller of that duration, so there the animation of page changes does take this length.
     */
    public void setAnimationDurtion(int duration) {
        mAnimationDuration = duration;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                updateHint();
            }
        });
        updateHint();
    }

    public void setHintView(IconHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(hintView, lp);
        updateHint();
    }

    private void updateHint() {
        if (mHintView != null) {
            PagerAdapter adapter = mViewPager.getAdapter();
            mHintView.setCount(adapter == null ? 0 : adapter.getCount());
            mHintView.setCurrent(mViewPager.getCurrentItem());
        }
    }
}
