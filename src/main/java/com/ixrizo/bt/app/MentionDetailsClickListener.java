/*
 * Click handler that starts DetailsMentionActivity, using the MentionLegalActivity it holds as the
 * intent's context.
 */
package com.ixrizo.bt.app;

import android.content.Intent;
import android.view.View;

class MentionDetailsClickListener implements View.OnClickListener {
    final MentionLegalActivity activity;

    MentionDetailsClickListener(MentionLegalActivity mav) {
        activity = mav;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, com.ixrizo.bt.app.DetailsMentionActivity.class));
    }
}
