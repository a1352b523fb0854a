package com.garranix.pull2refresh;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * @ClassName: ILoadingLayout
 * @Description: Interface that allows implementing classes to have some aspects of the
 *               Pull-to-Refresh 'Loading View' changed after instantiation.
 * 
 */
public interface ILoadingLayout {

	/**
	 * @Title: setLastUpdatedLabel 
	 * @Description: Set's the label for when the content was last updated
	 * @param label 文本
	 * @return void 返回类型   
	 */
	public void setLastUpdatedLabel(CharSequence label);

	/**
	 * @Title: setLoadingDrawable 
	 * @Description: Set the drawable used in the loading layout. This can be useful to change
	 *               the drawable depending on the type of pull event.
	 *               设置图片
	 * @param imageDrawable 图片源
	 * @return void 返回类型   
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * @Title: setPullLabel 
	 * @Description: Called when the UI is in the 'Pull to Refresh' state.
	 *               为下拉刷新时设置文本
	 * @param pullLabel 文本
	 * @return void 返回类型   
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * @Title: setRefreshingLabel 
	 * @Description: Called when the UI is in the 'Refreshing' state.
	 *               为加载中时设置文本
	 * @param refreshingLabel 文本
	 * @return void 返回类型   
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * @Title: setReleaseLabel 
	 * @Description: Called when the UI is in the 'Release to Refresh' state.
	 *               为松手切换时设置文本
	 * @param releaseLabel 文本
	 * @return void 返回类型   
	 */
	public void setReleaseLabel(CharSequence releaseLabel);
	
	/**
	 * @Title: setTextTypeface 
	 * @Description: Sets the typeface all of the text should use.
	 *               设置字体
	 * @param tf setting
	 * @return void 返回类型   
	 */
	public void setTextTypeface(Typeface tf);

}
