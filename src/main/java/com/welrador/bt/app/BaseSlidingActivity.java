/*
 * Base for screens that host a left sliding menu and receive notification fetch results. onCreate
 * builds the menu with a scaling transition, and onStart wires the action bar's menu button to
 * toggle it. Subclasses supply the container that replaceFragment swaps fragments into. As a
 * LoadListener, the class stores accepted alerts in the local database, then posts a
 * NotificationsUpdatedEvent and refreshes the menu badge.
 */
package com.welrador.bt.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.db.daoimpl.NotificationDaoImpl;
import com.ixrizo.bt.app.notification.NotificationsUpdatedEvent;
import com.ixrizo.bt.app.notices.LoadListener;
import com.welrador.bt.app.generecifragment.FragmentLeftMenu;
import com.welrador.bt.app.pojo.Notification;
import com.welrador.bt.app.parser.NotificationParser;
import com.welrador.bt.app.util.SecurePrefs;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;

public abstract class BaseSlidingActivity extends FragmentActivity implements LoadListener {
    protected SlidingMenu slidingMenu;

    protected ImageView menuButton;

    protected abstract int getContainerId();

    /**
     * If the container is empty and alwaysReplace is false the fragment is added; otherwise it replaces the
     * current one. Either way the transaction goes on the back stack under the tag.
     */
    public void replaceFragment(Fragment fragment, Bundle bundle, String tag, boolean alwaysReplace, FragmentActivity activity) {

        // Any exception, such as a commit after the state was saved, is caught and ignored,
        // leaving the current fragment in place.
        try {
            FragmentManager fragManager =  activity.getSupportFragmentManager();
            // The container is looked up with this activity's id but through the given activity's
            // fragment manager.
            Fragment oldFragment = fragManager.findFragmentById(this
                    .getContainerId());

            FragmentTransaction transaction = fragManager.beginTransaction();

            if (bundle != null) {
                fragment.setArguments(bundle);
            }

            // Example: the first call with alwaysReplace false on an empty container adds the
            // fragment. Each later call, or any call with true, replaces the current one.
            if (oldFragment == null && alwaysReplace == false) {
                transaction.add(getContainerId(), fragment, tag);
            } else {
                transaction.replace(getContainerId(), fragment, tag);

            }

            // Since even the first add is on the back stack, pressing back from it leaves the
            // container empty.
            transaction.addToBackStack(tag);
            transaction.commit();
        } catch (Exception e) {
        }
    }

    /**
     * The badge is refreshed only when a menu fragment is attached under fragment_menu_left.
     */
    public void refreshLeftMenu() {
        FragmentLeftMenu fragment = (FragmentLeftMenu) this
                .getSupportFragmentManager().findFragmentById(R.id.fragment_menu_left);
        if (fragment != null) {
            fragment.refreshBadge();
        }

    }

    public void toggleMenu() {
        try {
            this.slidingMenu.toggle();
        } catch (Exception e) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede setContentView, which subclasses call after super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        // The behind offset is the width of content that stays visible while the menu is open.
        slidingMenu.setBehindOffsetRes(R.dimen.heght_actionbar);
        slidingMenu.setMenu(R.layout.sliding_menu_content);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.setBehindCanvasTransformer(new SlidingCanvasTransformer(this));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void onStart() {
        super.onStart();
        // Subclass layouts must contain an actionbar view holding a btn_navbar image, because
        // neither lookup is null-checked.
        menuButton = (ImageView) this
                .findViewById(R.id.actionbar).findViewById(R.id.btn_navbar);
        menuButton.setOnClickListener(new ToggleClickListener(this));
    }

    public void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    /**
     * Saves only those fetched notifications that isNewAlert accepts for the stored "compte"
     * value. The event is posted after saving so subscribers read the new rows. A SQLException
     * ends the loop and skips both the event and the badge refresh.
     */
    public void onNotificationsLoaded(NotificationParser result) {
        try {
            NotificationDaoImpl notificationDao = new NotificationDaoImpl();
            for (Notification notification : result.getNotifications()) {
                if (notificationDao.isNewAlert(notification,
                        SecurePrefs.getInstance(this).getString(
                                "com.ixrizo.bt.app.compte"))) {
                    notificationDao.save(notification);
                }

            }
            EventBus.getDefault().post(new NotificationsUpdatedEvent());
            refreshLeftMenu();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
