package com.telletia.Iyouwen.weight.PullToRefreshAndLoadGridView;

import android.view.View;

/**
 * Implemented by list views inside the pull-to-refresh container. setEmptyViewInternal lets the
 * container reach the underlying empty-view setter even when setEmptyView is routed elsewhere.
 */
public interface EmptyViewMethodAccessor {

	/**
	 * 描述: Used to set a <var>View</var> for Pull-to-Refresh to set this to the
	 * <var>View</var> being used in {@link android.widget.AdapterView#setEmptyView(View)}.
	 * 
	 * @param emptyView - View to be set as Empty View
	 */
	public void setEmptyView(View emptyView);
	
	/**
	 * 描述: Used to set a <var>View</var> for Pull-to-Refresh to set this to the
	 * <var>View</var> being used in {@link android.widget.AdapterView#setEmptyView(View)}.
	 * This version is used internally to the Library to restore the original Empty View.
	 * 
	 * @param emptyView - View to be set as Empty View
	 */
	public void setEmptyViewInternal(View emptyView);
}
