/*
 * Handles the login button. It checks for a network, then that login and password are both filled,
 * then the network again, and only then starts the fragment's LoginTask; each failed check shows
 * an alert instead. It reads the fragment's fields directly, so it must be attached after
 * bindViews has assigned them.
 */
package com.welrador.bt.app.generecifragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class LoginClickListener implements View.OnClickListener {

    final LoginFragment fragment;
    LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // The texts are compared with the empty string without trimming, so a field holding
            // only spaces passes.
            if (fragment.loginField.getText().toString().equals("")
                    || fragment.passwordField.getText().toString().equals("")) {
                AlertHelper
                        .create(fragment.getActivity(),
                                fragment.getString(R.string.login_mot_passe_error),
                                AlertIcons.DEFAULT)
                        .show();

            } else {
                if (AppUtils.isNetworkAvailable(fragment.getActivity())) {


                    // LoginTask is an inner class, so it is created through the fragment instance
                    // it belongs to.
                    fragment.new LoginTask().execute();


                } else {
                    AlertHelper
                            .create(fragment.getActivity(),
                                    fragment.getString(R.string.internet_connection_problem),
                                    AlertIcons.DEFAULT)
                            .show();

                }
            }
        } else {
            AlertHelper
                    .create(fragment.getActivity(),
                            fragment.getString(R.string.internet_connection_problem),
                            AlertIcons.DEFAULT)
                    .show();

        }
    }
}
