/*
 * Click handler that opens the legal screen's website by calling openWebsite on its
 * MentionLegalActivity.
 */
package com.ixrizo.bt.app;

import android.view.View;

class LegalSiteClickListener implements View.OnClickListener {
    final MentionLegalActivity activity;

    LegalSiteClickListener(MentionLegalActivity mentionlegalactivity) {
        activity = mentionlegalactivity;
    }

    @Override
    public void onClick(View view) {
        activity.openWebsite();
    }
}
