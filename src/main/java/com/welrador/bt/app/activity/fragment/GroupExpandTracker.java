/*
 * Keeps at most one group of CardOperationsFragment's operation list open by collapsing the
 * previously expanded group whenever a different one expands.
 */
package com.welrador.bt.app.activity.fragment;

import android.widget.ExpandableListView;

class GroupExpandTracker implements ExpandableListView.OnGroupExpandListener {

    final CardOperationsFragment owner;
    int lastExpandedGroup;

    GroupExpandTracker(CardOperationsFragment owner) {
        this.owner = owner;
        // -1 means no group has been expanded yet.
        lastExpandedGroup = -1;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groupPosition != lastExpandedGroup)
            owner.operationsList.collapseGroup(lastExpandedGroup);
        lastExpandedGroup = groupPosition;
    }
}
