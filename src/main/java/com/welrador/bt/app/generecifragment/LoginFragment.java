/*
 * Drives the login screen. It binds and prefills the form, and a login started from the button or
 * the keyboard runs LoginTask, which sends the credentials with an optional one-time code.
 * LoginTask then either shows a server message or runs UserFetchTask to load accounts into the
 * shared AppUtils.accountParser. handleLoginResult branches on how the screen was opened: normally
 * it starts the accounts activity, but when opened from the side menu (fromauth -1) it pops back
 * to the previous screen and refreshes the menu's count with NotificationCountTask. A single
 * progress dialog spans the whole chain and is closed at either end.
 */
package com.welrador.bt.app.generecifragment;

import android.support.v4.app.Fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.ixrizo.bt.app.BourseActivity;
import com.ixrizo.bt.app.ComptesActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.security.OtpEntry;
import com.ixrizo.bt.app.security.OtpStorage;
import com.ixrizo.bt.app.security.TotpGenerator;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.NombreNotificationParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

import java.util.ArrayList;

public class LoginFragment extends Fragment {
    /**
     * Read from the com.ixrizo.bt.app.fromauth argument. It stays 0 with no arguments, and getInt
     * also yields 0 for an absent key, so only an explicit -1 selects the return-to-menu path.
     */
    private int fromAuth;

    /**
     * Package-private so the click and editor listeners can read them.
     */
    EditText loginField;
    EditText passwordField;
    CheckBox rememberCheckBox;

    private Button loginButton;
    private ProgressDialog progressDialog;

    /**
     * Kept so it can be passed unchanged to the accounts activity after login.
     */
    Bundle arguments;


    /**
     * Loaded in the background before each login; only the first entry is used.
     */
    ArrayList<OtpEntry> otpEntries;

    /**
     * Looked up after a menu-path login and used by NotificationCountTask's callback.
     */
    FragmentLeftMenu menuFragment;
    public LoginFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        arguments = getArguments();
        if (arguments != null) {
            fromAuth = (arguments.getInt("com.ixrizo.bt.app.fromauth"));
        }


        View view = inflater.inflate(R.layout.fragment_auth, container, false);
        bindViews(view);
        // The editor listener is attached in bindViews; both listeners start the same LoginTask.
        loginButton.setOnClickListener(new LoginClickListener(this));


        return view;
    }



    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    /*  PRIVATE METHODS  */

    private void bindViews(View view) {

        rememberCheckBox = (CheckBox) view
                .findViewById(R.id.check_identifiant_check);
        loginButton = (Button) view
                .findViewById(R.id.button_validation_login);
        loginField = (EditText) view
                .findViewById(R.id.identifiant_edit_text);
        passwordField = (EditText) view
                .findViewById(R.id.pass_edit_text);

        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "font/Impact.ttf");
        loginButton.setTypeface(tf);
        rememberCheckBox.setTypeface(tf);
        loginField.setTypeface(tf);
        passwordField.setTypeface(tf);

        // LoginTask saves the login only when the box is checked, so a non-empty saved value
        // checks the box and prefills the field, and an empty one leaves both blank.
        rememberCheckBox.setChecked(!SecurePrefs.getInstance(getActivity())
                .getString("com.ixrizo.bt.app.login").equals(""));

        loginField.setText(SecurePrefs.getInstance(getActivity()).getString(
                "com.ixrizo.bt.app.login"));

        passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
    }

    private void showProgress() {
        //  LAUNCH PROGRESS
        progressDialog = new ProgressDialog(getActivity());
        // Drops the title bar and blocks dismissal by a tap outside while the request runs.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(getActivity().getString(
                R.string.veuillez_patienter));
        progressDialog.show();
    }

    private void dismissProgress() {

        // Any exception from dismissing is ignored. The finally clears the reference in every
        // case, so the next showProgress creates a new dialog.
        try {
            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();

                progressDialog = null;
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }

    }

    /**
     * @brief : Fetch account detail of the user when successfully logged in
     */

    private class UserFetchTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            // Writes the shared parser that handleLoginResult and FragmentLeftMenu's constructor
            // both read.
            AppUtils.accountParser = ServiceClient.getInstance()
                    .getAccounts(getActivity());

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            dismissProgress();
            handleLoginResult();

        }
    }

    class LoginTask extends AsyncTask<Void, Integer, Void> {

        String model;
        String manufacturer;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgress();

            // Device maker and model are joined with a space for the request; for example, maker M
            // and model X1 give "M X1".
            model = Build.MODEL;
            manufacturer = Build.MANUFACTURER;
            // The remembered login is saved or cleared before the request, so it follows the
            // checkbox even if the login fails.
            if (rememberCheckBox.isChecked()) {
                SecurePrefs.getInstance(getActivity()).putString("com.ixrizo.bt.app.login",
                        loginField.getText().toString());
            } else {
                SecurePrefs.getInstance(getActivity()).putString("com.ixrizo.bt.app.login", "");
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            // A single space is sent as the code when no OTP entry is stored.
            String code = " ";

            otpEntries = OtpStorage.loadEntries(getContext());
            if (otpEntries != null && otpEntries.size() > 0) {
                // Generates the code from the first entry's secret and the saved com.hour.sys
                // value, and also stores it on that entry.
                otpEntries.get(0).setCurrentCode(TotpGenerator.generateCode(otpEntries.get(0).getSecret(), SecurePrefs.getInstance(getActivity()).getString("com.hour.sys")));
                code = otpEntries.get(0).getCurrentCode();
            }


            // Sends login, password, the platform name, the Firebase token, the device label and
            // the code. The call's return value is not used.
            ServiceClient.getInstance()
                    .login(loginField.getText().toString(),
                            passwordField.getText().toString(), "android",
                            FirebaseInstanceId.getInstance().getToken(), manufacturer + " "
                                    + model,
                            code,
                            getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            String hasOtp = SecurePrefs.getInstance(getActivity()).getString("HAS_OTP");
            String messageValue=SecurePrefs.getInstance(getActivity()).getString("MESSAGE VALUE");
            // When HAS_OTP is "true" and the message is anything but the text "null", the flow
            // stops and shows that message. Every other case goes on to fetch accounts with the
            // dialog still showing.
            if(hasOtp.equals("true")&&!messageValue.equals("null")){
                dismissProgress();
                AlertHelper
                        .create(getActivity(),
                               messageValue,
                                AlertIcons.DEFAULT)
                        .show();

            }else {
                new UserFetchTask().execute();
            }



        }

    }

    // Account fetch completed
    //handles view transformation

    private void  handleLoginResult(){

        // Every exception inside is caught and dropped, so a failure here shows no alert and
        // leaves the screen as it is.
        try {
            // Success starts the session and its timer before choosing where to go.
            if (AppUtils.accountParser.isSuccess()) {
                BTApplication.getInstance().setLoggedIn(true);
                BTApplication.getInstance().startTimer();

                // Any value but -1, including the default 0, opens the accounts activity with the
                // original arguments.
                if (fromAuth != -1) {
                    AppUtils.startActivitySafely(getActivity(),
                            true, arguments, ComptesActivity.class);
                } else {

                    // On the menu path, the login screen is popped to reveal the screen beneath
                    // it, and the menu found in the activity gets a fresh count for the first
                    // account.
                    getActivity().getSupportFragmentManager().popBackStack();

                    BTApplication.getInstance().setLoggedIn(true);

                    menuFragment = (FragmentLeftMenu) getActivity()
                            .getSupportFragmentManager()
                            .findFragmentById(R.id.fragment_menu_left);

                    // Skipped when the account list is empty, which leaves the badge unchanged.
                    if (!AppUtils.accountParser.accounts.isEmpty()) {
                        new NotificationCountTask(getActivity(), AppUtils.accountParser.accounts.get(0)
                                .getMAgence(), AppUtils.accountParser.accounts.get(0)
                                .getMCompte()).execute();
                    }


                    // Only a BourseActivity host is told to reload its content for the logged-in
                    // user.
                    if (getActivity() instanceof BourseActivity) {
                        ((BourseActivity) getActivity()).updateContent();
                    }

                }
            } else if (!AppUtils.lastMessage.equals("")) {
                // The last server message is shown once and then cleared, so a later failure
                // without its own message gets the generic error.
                AlertHelper
                        .create(getActivity(), AppUtils.lastMessage, AlertIcons.DEFAULT)
                        .show();


                AppUtils.lastMessage = "";
            } else {
                AlertHelper.create(getActivity(),
                        getString(R.string.login_pass_error), AlertIcons.DEFAULT)
                        .show();

            }

        }catch (Exception e){}
    }


// Fetch and set notification count

    public class NotificationCountTask extends AsyncTask<Void, Integer, Void> {

        /**
         * Held as a field since the result type is Void; the callback reads it as this.result.
         */
        NombreNotificationParser result;
        Activity activity;
        Context context;
        TextView badgeView;
        String agence;
        String compte;

        /**
         * The only constructor takes agency and account, so the saved-values fallback applies only
         * when a caller passes null.
         */
        public NotificationCountTask(Context context, String agence, String compte) {
            super();
            this.context = context;
            this.agence = agence;
            this.compte = compte;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the shared count first, so an empty response leaves zero.
            AppUtils.pendingCount = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceClient serviceClient = ServiceClient.getInstance();

            String ag = agence;
            String comp = compte;

            if (ag == null || comp == null) {
                ag = SecurePrefs.getInstance(activity).getString(
                        "com.ixrizo.bt.app.agence");
                comp = SecurePrefs.getInstance(activity).getString(
                        "com.ixrizo.bt.app.compte");
            }

            result = serviceClient.getNotificationCount(ag, comp,
                    activity);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            // Nothing changes unless both the parser and its notification are present.
            if (this.result != null && this.result.getNotification() != null) {
                AppUtils.pendingCount =  this.result.getNotification().getmNombreNotification();
                // Assumes the menu fragment was found in handleLoginResult; a null here throws
                // inside the callback. A menu whose screen has closed meanwhile is left as it is.
                if (menuFragment.isAdded()) {
                    menuFragment.setNotificationCount(AppUtils.pendingCount);
                }
                if (badgeView != null) {
                    badgeView.setText("" + this.result.getNotification().getmNombreNotification());
                }
            }
        }

    }

}
