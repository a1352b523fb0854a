package com.garranix.pulltorefresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * @ClassName: ILoadingLayout
 * @Description: Interface that allows implementing classes to have some aspects of the Pull-to-Refresh 'Loading View' changed after instantiation.
 * 
 */
public interface ILoadingLayout {

    /**
     * @Title: setLastUpdatedLabel 
     * @Description: Set's the label for when the content was last updated
	 * 				 设置刷新时间描述
     * @param label 文本描述
     * @return void 返回类型   
     */
    public void setLastUpdatedLabel(CharSequence label);

    /**
     * @Title: setLoadingDrawable 
     * @Description: Set the drawable used in the loading layout. This can be useful to change the drawable depending on the type of pull event.
	 * 				 设置loadingView的动画图片资源
     * @param imageDrawable 图片资源
     * @return void 返回类型   
     */
    public void setLoadingDrawable(Drawable imageDrawable);

    /**
     * @Title: setPullLabel 
     * @Description: Called when the UI is in the 'Pull to Refresh' state.
	 * 				 设置正在下拉时的描述
     * @param pullLabel 描述
     * @return void 返回类型   
     */
    public void setPullLabel(CharSequence pullLabel);
    /**
     * @Title: setRefreshingLabel 
     * @Description: Called when the UI is in the 'Refreshing' state.
	 * 				 设置正在刷新时的描述
     * @param refreshingLabel 描述
     * @return void 返回类型   
     */
    public void setRefreshingLabel(CharSequence refreshingLabel);

    /**
     * @Title: setReleaseLabel 
     * @Description: Called when the UI is in the 'Release to Refresh' state.
	 * 				 设置刷新释放时的描述
     * @param releaseLabel 描述
     * @return void 返回类型   
     */
    public void setReleaseLabel(CharSequence releaseLabel);
    
    /**
	 * @title setTextTypeface
	 * @description Sets the typeface all of the text should use.
	 * 				 设置loadingView的字体
	 * @param tf 字体
	 * @return void
	 */
    public void setTextTypeface(Typeface tf);

}
