/*
 * Shows the oppsoition_activity layout inside the sliding menu with menu index 8. Back opens the
 * menu before leaving, and each user interaction calls pauseTimer on the application.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.util.Log;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.util.AppUtils;

public class OppossitionActivity extends BaseSlidingActivity {

    

    
	@Override
    protected int getContainerId() {
        return R.id.fragmentContainer;
    }

    @Override
    public void onBackPressed() {
        // With the menu closed, the first Back press opens it instead of finishing.
        if(slidingMenu.isMenuShowing()){
           super.onBackPressed();
        }
        else{
        	
         slidingMenu.toggle();
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.selectedIndex=8;
        setContentView(R.layout.oppsoition_activity);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        
        
    }
    @Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        
        // This runs on every touch, key or trackball event delivered to this activity.
        BTApplication.getInstance().pauseTimer(); 
        Log.d("Idle Time", "User interaction to "+ toString());
    }
    
    
    
    
    
}
