/*
 * Handles the menu's logout/login control. When logged in, it runs the menu's LogoutTask.
 * Otherwise it closes the sliding menu and shows a LoginFragment whose fromauth argument of -1
 * makes a successful login return to the current screen instead of opening the accounts list.
 */
package com.welrador.bt.app.generecifragment;

import android.os.Bundle;
import android.view.View;

import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.BTApplication;

class LogoutClickListener implements View.OnClickListener {
    final FragmentLeftMenu menu;
    LogoutClickListener(FragmentLeftMenu menu) {

        this.menu = menu;
    }

    @Override
    public void onClick(View v) {

        Bundle b = new Bundle();
        if (BTApplication.getInstance().isLoggedIn()) {

            menu.new LogoutTask().execute();

        } else {

            // The bundle is filled only on this path, and -1 is the value LoginFragment checks
            // for. The host activity must be a BaseSlidingActivity, or the cast throws.
            b.putInt("com.ixrizo.bt.app.fromauth", -1);
            ((BaseSlidingActivity) menu.getActivity()).toggleMenu();

            ((BaseSlidingActivity) menu.getActivity())
                    .replaceFragment(
                            new LoginFragment(),
                            b,
                            LoginFragment.class
                                    .getCanonicalName(),
                            false, menu.getActivity());

        }
    }
}
