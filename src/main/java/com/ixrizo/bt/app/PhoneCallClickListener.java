/*
 * Click handler that places a call to the tel1 number by calling callPhone on its
 * MentionLegalActivity.
 */
package com.ixrizo.bt.app;

import android.view.View;

class PhoneCallClickListener implements View.OnClickListener
{

    final MentionLegalActivity activity;

    PhoneCallClickListener(MentionLegalActivity mentionlegalactivity)
    {
        activity = mentionlegalactivity;
      
    }

    @Override
    public void onClick(View view)
    {
    	
        activity.callPhone();      
    }
}
