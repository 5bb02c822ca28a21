/*
 * Tracks the last expanded group of DetailCompteActivity.operationList so that group can be
 * collapsed when another opens.
 */
package com.ixrizo.bt.app;

import android.widget.ExpandableListView;

class DetailCompteGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

	final DetailCompteActivity activity;
	int lastExpandedGroup;

	DetailCompteGroupExpandListener(DetailCompteActivity activity) {
		this.activity = activity;
		// -1 means no group yet; the first expansion, say of group 2, calls collapseGroup(-1) and
		// then records 2.
		this.lastExpandedGroup = -1;
	}

	/**
	 * Keeps only one group expanded at a time.
	 */
	@Override
	public void onGroupExpand(int groupPosition) {
		if (groupPosition != lastExpandedGroup) {
			activity.operationList.collapseGroup(lastExpandedGroup);
		}
		lastExpandedGroup = groupPosition;
	}

}
