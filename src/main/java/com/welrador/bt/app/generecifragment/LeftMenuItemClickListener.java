/*
 * Routes taps on the rows of the left sliding menu to screens of the app, keyed only by row
 * position 0 to 13. For each row, a host that is already the target screen just toggles its menu
 * and stops. Otherwise the host's menu is toggled, then either another activity is started through
 * AppUtils.startActivitySafely or, for rows 0 to 6 while BTApplication reports no login, a
 * LoginFragment is shown inside the current host. Every decision reads leftMenu.getActivity() at
 * click time. The chosen row index travels in a Bundle under "com.ixrizo.bt.app.fromauth" to the
 * login fragment or to ComptesActivity.
 */
package com.welrador.bt.app.generecifragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixrizo.bt.app.BourseActivity;
import com.ixrizo.bt.app.CarteIntermediatActivity;
import com.ixrizo.bt.app.ChequierActivity;
import com.ixrizo.bt.app.ComptesActivity;
import com.ixrizo.bt.app.CreditActivity;
import com.ixrizo.bt.app.DeivseActivity;
import com.ixrizo.bt.app.HomeActivity;
import com.ixrizo.bt.app.ListDabActivity;
import com.ixrizo.bt.app.MentionLegalActivity;
import com.ixrizo.bt.app.NotificationActivity;
import com.ixrizo.bt.app.OppossitionActivity;
import com.ixrizo.bt.app.OtpActivity;
import com.ixrizo.bt.app.PlacementActivity;
import com.ixrizo.bt.app.SimulationCreditActivity;
import com.ixrizo.bt.app.VirementActivity;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Class containing the menu item click action
 */
class LeftMenuItemClickListener implements AdapterView.OnItemClickListener {


    /**
     * Menu fragment whose getActivity() supplies the current host activity for every branch
     * below; it is read fresh on each click.
     */
    final FragmentLeftMenu leftMenu;

    LeftMenuItemClickListener(FragmentLeftMenu leftMenu) {
        this.leftMenu = leftMenu;
    }

    /**
     * Each case ends in one of two ways. A return follows starting an activity or only toggling
     * the menu. A break leaves a LoginFragment for the block after the switch to show, and rows 7
     * to 13 never reach that block. The host must be a BaseSlidingActivity, since most paths cast
     * it without a check and would throw ClassCastException otherwise.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

        // fragment and activity are assigned together in every logged-out branch, so a non-null
        // fragment at the end always comes with a non-null activity to replace it in.
        LoginFragment fragment = null;
        BaseSlidingActivity activity = null;
        // Only position 0 sets this to true, so the login fragment reached from the first row is
        // the only one that replaces the current fragment even when the container is empty.
        Boolean alwaysReplace = false;
        // One Bundle serves the whole click. It goes to replaceFragment on the login path, and to
        // startActivitySafely only when redirecting to ComptesActivity; every other start passes
        // null instead.
        final Bundle args = new Bundle();
        switch (position) {
            case 0:
                // Tapping the row of the screen already shown only toggles the menu, so no second
                // copy of that activity is started. The same guard opens every case except 9 and
                // 10, which toggle and then still start their screen.
                if (leftMenu.getActivity() instanceof ComptesActivity) {
                    activity = (ComptesActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }
                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                // Row 0 stores its index before the login check, so the value reaches both the
                // login fragment and ComptesActivity; the other rows store it only on the paths
                // that use it.
                args.putInt("com.ixrizo.bt.app.fromauth", 0);
                if (!BTApplication.getInstance().isLoggedIn()) {

                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                    alwaysReplace = true;
                } else {
                    AppUtils.startActivitySafely(leftMenu.getActivity(), true, args,
                            ComptesActivity.class);
                    return;
                }
                break;
            case 1:
                if (leftMenu.getActivity() instanceof NotificationActivity) {
                    activity = (NotificationActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                // Rows 1 to 5 share this pattern. Logged out, they show the login fragment
                // carrying the row index. Logged in with the stored "com.ixrizo.bt.app.compte"
                // value equal to the empty string, they send the user to ComptesActivity with the
                // index instead. Otherwise the row's own screen opens with no extras.
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth",
                            1);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {
                    // For example, row 1 tapped from HomeActivity while logged in with that stored
                    // value empty starts ComptesActivity with fromauth 1, not
                    // NotificationActivity.
                    if (SecurePrefs.getInstance(leftMenu.getActivity())
                            .getString("com.ixrizo.bt.app.compte").equals("")) {
                        args.putInt("com.ixrizo.bt.app.fromauth", 1);
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                args, ComptesActivity.class);
                        return;
                    } else {
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                null, NotificationActivity.class);
                        return;
                    }

                }
                break;
            case 2:
                if (leftMenu.getActivity() instanceof VirementActivity) {
                    activity = (VirementActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth", 2);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {
                    if (SecurePrefs.getInstance(leftMenu.getActivity())
                            .getString("com.ixrizo.bt.app.compte").equals("")) {
                        args.putInt("com.ixrizo.bt.app.fromauth", 2);
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                args, ComptesActivity.class);
                        return;
                    } else {

                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                null, VirementActivity.class);
                        return;
                    }


                }
                break;

            case 3:
                if (leftMenu.getActivity() instanceof CarteIntermediatActivity) {
                    activity = (CarteIntermediatActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth", 3);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {
                    if (SecurePrefs.getInstance(leftMenu.getActivity())
                            .getString("com.ixrizo.bt.app.compte").equals("")) {
                        args.putInt("com.ixrizo.bt.app.fromauth", 3);
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                args, ComptesActivity.class);

                        return;
                    } else {

                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                null, CarteIntermediatActivity.class);
                        return;
                    }

                }
                break;

            case 4:
                if (leftMenu.getActivity() instanceof ChequierActivity) {
                    activity = (ChequierActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth", 4);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {
                    if (SecurePrefs.getInstance(leftMenu.getActivity())
                            .getString("com.ixrizo.bt.app.compte").equals("")) {
                        args.putInt("com.ixrizo.bt.app.fromauth", 4);
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                args, ComptesActivity.class);

                        return;
                    } else {

                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                null, ChequierActivity.class);
                        return;
                    }

                }
                break;

            case 5:
                if (leftMenu.getActivity() instanceof CreditActivity) {
                    activity = (CreditActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth", 5);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {
                    if (SecurePrefs.getInstance(leftMenu.getActivity())
                            .getString("com.ixrizo.bt.app.compte").equals("")) {
                        args.putInt("com.ixrizo.bt.app.fromauth", 5);
                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                args, ComptesActivity.class);
                        return;
                    } else {

                        AppUtils.startActivitySafely(leftMenu.getActivity(), true,
                                null, CreditActivity.class);
                        return;
                    }

                }
                break;
            case 6:
                if (leftMenu.getActivity() instanceof PlacementActivity) {
                    activity = (PlacementActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }


                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                // Row 6 checks login but not the stored value, and its logged-in start passes no
                // Bundle, so fromauth is set only for the login fragment.
                if (!BTApplication.getInstance().isLoggedIn()) {
                    args.putInt("com.ixrizo.bt.app.fromauth", 6);
                    activity = (BaseSlidingActivity) leftMenu.getActivity();
                    // If not logged in yet, show the login fragment
                    fragment = new LoginFragment();
                } else {

                    AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                            PlacementActivity.class);
                    return;
                }
                break;

            case 7:
                if (leftMenu.getActivity() instanceof BourseActivity) {
                    activity = (BourseActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();

                // Rows 7, 8, 11, 12 and 13 need no login: after the menu toggle they always start
                // their screen with no extras.
                AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                        BourseActivity.class);
                return;

            case 8:

                if (leftMenu.getActivity() instanceof OppossitionActivity) {
                    activity = (OppossitionActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity())
                        .toggleMenu();
                AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                        OppossitionActivity.class);
                return;

            case 9:
                // When checkGooglePlayServices returns false, the row does nothing at all, not
                // even toggling the menu, and goes straight to the return below.
                if (AppUtils.checkGooglePlayServices(leftMenu.getActivity())) {

                    // Both arms call toggleMenu on the host. Unlike the guarded rows, a host that
                    // is already ListDabActivity toggles and then still starts ListDabActivity
                    // below.
                    if (leftMenu.getActivity() instanceof ListDabActivity) {
                        ((ListDabActivity) leftMenu.getActivity()).toggleMenu();
                    } else {
                        ((BaseSlidingActivity) leftMenu.getActivity())
                                .toggleMenu();
                    }

                    // Only a HomeActivity host passes false as the second argument of
                    // startActivitySafely; every other host passes true, as all other rows do.
                    if (leftMenu.getActivity() instanceof HomeActivity) {
                        AppUtils.startActivitySafely(leftMenu.getActivity(), false, null,
                                ListDabActivity.class);
                    } else {

                        AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                                ListDabActivity.class);
                    }

                }

                // Row 9 returns here whether or not the Play Services check passed, so it never
                // reaches the fragment block.
                return;

            case 10:

                if (leftMenu.getActivity() instanceof SimulationCreditActivity) {
                    ((SimulationCreditActivity) leftMenu.getActivity()).toggleMenu();
                } else {
                    ((BaseSlidingActivity) leftMenu.getActivity())
                            .toggleMenu();
                }

                // Same host split as row 9: false when the host is HomeActivity, true for any
                // other host.
                if (leftMenu.getActivity() instanceof HomeActivity) {

                    AppUtils.startActivitySafely(leftMenu.getActivity(), false, null,
                            SimulationCreditActivity.class);
                } else {
                    AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                            SimulationCreditActivity.class);

                }
                return;

            case 11:
                if (leftMenu.getActivity() instanceof DeivseActivity) {
                    activity = (DeivseActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }
                ((BaseSlidingActivity) leftMenu.getActivity())
                        .toggleMenu();
                AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                        DeivseActivity.class);
                return;

            case 12:
                if (leftMenu.getActivity() instanceof OtpActivity) {
                    activity = (OtpActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                        OtpActivity.class);
                return;

            case 13:
                if (leftMenu.getActivity() instanceof MentionLegalActivity) {
                    activity = (MentionLegalActivity) leftMenu.getActivity();
                    activity.toggleMenu();
                    return;
                }

                ((BaseSlidingActivity) leftMenu.getActivity()).toggleMenu();
                    AppUtils.startActivitySafely(leftMenu.getActivity(), true, null,
                            MentionLegalActivity.class);
                return;
            // Negative positions and positions above 13 leave fragment null, so the click has no
            // effect.
            default:
                break;
        }
        // Reached with a fragment only from rows 0 to 6 while logged out, and the tag is the
        // fragment's canonical class name. For example, row 3 tapped from HomeActivity while
        // logged out toggles the menu and puts fromauth 3 in args. It then calls replaceFragment
        // with alwaysReplace false and leftMenu.getActivity() as the last argument.
        if (fragment != null) {
            // If a fragment was set, replace it
            activity.replaceFragment(fragment, args,
                    fragment.getClass().getCanonicalName(),
                    alwaysReplace, leftMenu.getActivity());
        }
    }
}
