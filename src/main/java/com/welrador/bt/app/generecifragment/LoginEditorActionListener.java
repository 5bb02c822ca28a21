/*
 * Lets the password field's keyboard action start a login with the same checks as the login
 * button: network, both fields filled, network again, then LoginTask, with an alert for each
 * failed check. The listener is set on the password field in LoginFragment.bindViews, and it reads
 * that fragment's fields directly.
 */
package com.welrador.bt.app.generecifragment;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class LoginEditorActionListener implements TextView.OnEditorActionListener {

    final LoginFragment fragment;
    LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Reacts to an Enter key event, which arrives with a non-null event, or to the IME Done
        // action, whose event can be null. Any other action is ignored.
        if (((event != null)
                && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                || (actionId == EditorInfo.IME_ACTION_DONE)) {

            if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
                // Empty means exactly the empty string; whitespace alone counts as filled in.
                if (fragment.loginField.getText().toString().equals("")
                        || fragment.passwordField.getText().toString()
                        .equals("")) {
                    AlertHelper
                            .create(fragment.getActivity(),
                                    fragment.getString(R.string.login_mot_passe_error),
                                    AlertIcons.DEFAULT)
                            .show();

                } else {
                    if (AppUtils.isNetworkAvailable(fragment.getActivity())) {

                        // Created through the fragment instance because LoginTask is an inner
                        // class of LoginFragment.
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
        // Returns false in every case, so the action is not consumed and the editor's default
        // handling still runs.
        return false;
    }

}
