package com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Appearance setters for a loading header or footer. Each label is tied to one state (pull,
 * release or refreshing), plus a separate last-updated line.
 */
public interface ILoadingLayout {

	/**
	 * 描述: Set the Typeface to be used for all of the Text displayed in this
	 * Layout.
	 * 
	 * @param tf - Typeface to be used
	 */
	public void setTextTypeface(Typeface tf);

	/**
	 * 描述: Set the Drawable to be used for the Loading animation displayed in
	 * this Layout.
	 * 
	 * @param imageDrawable - Drawable to be used.
	 */
	public void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * 描述: Sets the label to display when the Layout is in the "Pull To
	 * Refresh" state
	 * 
	 * @param pullLabel - Label to display
	 */
	public void setPullLabel(CharSequence pullLabel);

	/**
	 * 描述: Sets the label to display when the Layout is currently refreshing
	 * 
	 * @param refreshingLabel - Label to display
	 */
	public void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * 描述: Sets the label to display when the Layout is in the "Release To
	 * Refresh" state
	 * 
	 * @param releaseLabel - Label to display
	 */
	public void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * 描述: Set the text to be displayed when the refresh is complete.
	 * 
	 * @param label - Text to display
	 */
	public void setLastUpdatedLabel(CharSequence label);
}
