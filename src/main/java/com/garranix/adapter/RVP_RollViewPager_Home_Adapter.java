/*
 * Supplies the looping banner pager with one ImageView per banner. getView builds a full-size,
 * center-cropped image for a position and loads its URL, and getRealCount tells the loop how many
 * real pages exist. The banners list is kept by reference, not copied, so a caller that fills it
 * and then calls notifyDataSetChanged changes the pages shown.
 */
package com.garranix.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.garranix.R;
import com.garranix.bean.BeannerBean;
import com.garranix.utils.ImageUtil;

import java.util.List;

public class RVP_RollViewPager_Home_Adapter extends LoopPagerAdapter {
    private List<BeannerBean.DataBean.ImageBean> banners;
  Activity mActivity ;



    public RVP_RollViewPager_Home_Adapter(RollPagerView viewPager, List<BeannerBean.DataBean.ImageBean> banners,Activity mActivity) {
        super(viewPager);
        this.banners = banners;
        this.mActivity = mActivity;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        // A new ImageView is created on every call; no page view is recycled.
        ImageView view = new ImageView(container.getContext());
        Log.i("TAG", "getView: ---------"+banners.get(position).getUrl());
        ImageUtil.loadBigImage(banners.get(position).getUrl(), view, R.mipmap.ic_launcher);
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only shows a short toast; it does not navigate anywhere.
                Toast.makeText(mActivity,"我点了头布局!",Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    protected int getRealCount() {
        return banners.size();
    }



}
