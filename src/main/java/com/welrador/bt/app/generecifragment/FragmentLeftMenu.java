/*
 * Builds the side menu: a list of actions with icons, a logout/login control, and asynchronous
 * loading of the notification badge count. BadgeLoadTask fetches the count, stores it in the
 * shared AppUtils.pendingCount and applies it through setNotificationCount, which rebuilds the
 * list adapter. The constructor starts a fetch when account data is already loaded, and
 * refreshBadge starts one for the second visible row. A click on the logout control goes to
 * LogoutClickListener, which either runs LogoutTask or opens the login screen.
 */
package com.welrador.bt.app.generecifragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrizo.bt.app.HomeActivity;
import com.ixrizo.bt.app.R;
import com.ixrizo.bt.app.adapter.ActionListAdapter;
import com.ixrizo.bt.app.db.daoimpl.NotificationDaoImpl;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.NombreNotificationParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

import java.sql.SQLException;

public class FragmentLeftMenu extends Fragment {

    ListView menuList;
    ActionListAdapter menuAdapter;

    ImageView logoutImage;
    RelativeLayout logoutLayout;
    CustomFontTextview logoutText;
    public FragmentLeftMenu() {


        // Only runs when account data is already loaded with an account; the first account in the
        // list supplies the agency and account used for the badge request.
        if (AppUtils.accountParser != null && AppUtils.accountParser.isSuccess() && !AppUtils.accountParser.getComptes().isEmpty()) {
            // Uses the two-argument context constructor, so the task's activity field stays null
            // while its context field holds getActivity().
            new BadgeLoadTask(getActivity(), AppUtils.accountParser.getComptes().get(0).getMAgence(), AppUtils.accountParser.getComptes().get(0).getMCompte()) .execute();
            Log.d("", ""+AppUtils.accountParser);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_left_menu, container, false);
        menuList = (ListView) view.findViewById(R.id.list_item_side_menu);
        logoutLayout = (RelativeLayout) view.findViewById(R.id.deconnexion);
        logoutImage = (ImageView) view.findViewById(R.id.decoonexion_img);
        logoutText = (CustomFontTextview) view.findViewById(R.id.text_deconnexion);

        // Only a logged-in session switches the control to its off icon and logout label;
        // otherwise the layout's own icon and text stay.
        if (BTApplication.getInstance().isLoggedIn()){
            logoutImage.setImageResource(R.drawable.btn_off);
            logoutText.setText(getString(R.string.se_deconnexion));
        }
        logoutLayout.setOnClickListener(new LogoutClickListener(this));
        // Icons come from a typed array of drawable references and are copied into plain IDs;
        // getResourceId gives 0 for an entry that is not a resource.
        TypedArray arr = getResources().obtainTypedArray(R.array.action_image);
        int arr_size = arr.length();

        int[] actionImage = new int[arr_size];
        for (int i = 0; i < arr_size; i++)
            actionImage[i] = arr.getResourceId(i, 0);

        // TypedArray must be recycled once read, so it is released as soon as the IDs are copied.
        arr.recycle();
        // Names and icons are paired by index, so both arrays must have the same length and order.
        menuAdapter = new ActionListAdapter(getActivity(), getResources()
                .getStringArray(R.array.action_name), actionImage);

        menuList.setAdapter(menuAdapter);

        menuList.setOnItemClickListener(new LeftMenuItemClickListener(this));

        return view;
    }




    /**
     * Updates the badge on the menu's second row. getChildAt counts only rows currently laid out,
     * so the call does nothing before the list has views.
     */
    public void refreshBadge(){

        View view = menuList.getChildAt(1);
        if (view != null) {
            try {
                new NotificationDaoImpl();
                TextView textView = (TextView) view
                        .findViewById(R.id.badger);
                // This constructor leaves agency and account null, so the task reads the saved
                // pair. It writes the count into this row's text view and also rebuilds the
                // adapter through setNotificationCount.
                new BadgeLoadTask(getActivity(), textView)
                        .execute();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Signs out on the server in the background, then clears the local session and returns to the
     * home screen.
     */
    class LogoutTask extends AsyncTask<Void, Integer, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceClient.getInstance().logout(getActivity());
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            Intent intent;
            // Clears the logged-in flag, the saved cookies and the saved agency and account before
            // leaving, so a later BadgeLoadTask built from a text view reads empty values.
            BTApplication.getInstance().setLoggedIn(false);
            SecurePrefs.getInstance(BTApplication.getAppContext()).putString("com.ixrizo.bt.app.cookies", "");
            SecurePrefs.getInstance(getActivity()).putString("com.ixrizo.bt.app.agence", "");
            SecurePrefs.getInstance(getActivity()).putString("com.ixrizo.bt.app.compte", "");
            BTApplication.getInstance().resetTimer();
            // Builds the intent from the activity first; if that throws, it uses the application
            // context instead.
            try {
                intent = new Intent(getActivity(), HomeActivity.class);
            } catch (Exception e) {
                intent = new Intent(BTApplication.getAppContext(), HomeActivity.class);
            }
            Bundle b = new Bundle();
            b.putBoolean("FromDisconnect", false);

            intent.putExtras(b);
            // NEW_TASK lets the application context start an activity when none is attached;
            // CLEAR_TOP closes activities above an existing home screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // With no attached activity there is nothing to finish, so the method only starts the
            // home screen.
            if (getActivity() == null) {
                BTApplication.getAppContext().startActivity(intent);
                return;
            }
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }


    //==============================================================================================
    //setting count
    //==============================================================================================
    public void setNotificationCount(int count){
        // Setting a count also switches the logout control to its off icon and logout label,
        // whatever the login state.
        logoutImage.setImageResource(R.drawable.btn_off);
        logoutText.setText(getString(R.string.se_deconnexion));
        // Replaces the adapter with one built from the count alone, instead of the name and icon
        // arrays used in onCreateView.
        menuAdapter = new ActionListAdapter(getActivity(), count);

        menuList.setAdapter(menuAdapter);
    }

// Fetch and set notification count

    public class BadgeLoadTask extends AsyncTask<Void, Integer, Void> {

        TextView badgeView;
        /**
         * Kept as a field because the task's result type is Void. onPostExecute reads it as
         * this.result, since its parameter of the same name shadows it.
         */
        NombreNotificationParser result;
        Activity activity;
        Context context;

        String agence;
        String compte;

        /**
         * Refresh path: agency and account stay null, so doInBackground falls back to the values
         * saved in SecurePrefs.
         */
        public BadgeLoadTask(FragmentActivity activity, TextView badgeView) {
            super();
            this.badgeView = badgeView;
            this.activity = activity;
        }

        /**
         * Startup path: uses the given agency and account. No badge view is set, so only the menu
         * adapter is updated.
         */
        public BadgeLoadTask(Context context, String agence, String compte) {
            super();
            this.context = context;
            this.agence = agence;
            this.compte = compte;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resets the shared count first, so a fetch that returns nothing leaves it at zero.
            AppUtils.pendingCount = 0;
        }

        @Override
        protected Void doInBackground(Void... params) {
            ServiceClient serviceClient = ServiceClient.getInstance();

            String ag = agence;
            String comp = compte;

            // If either value is missing, both come from the saved pair, never a mix of given and
            // saved values.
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
            // The parser and its notification must both be present; otherwise nothing is updated
            // and the count stays at the zero set earlier.
            if (this.result != null && this.result.getNotification() != null) {
                        AppUtils.pendingCount = this.result.getNotification().getmNombreNotification();
                // A menu whose screen has closed meanwhile has nothing left to update.
                if (isAdded()) {
                    setNotificationCount(AppUtils.pendingCount);
                }
                if (badgeView != null) {
                    // Concatenating with an empty string makes text; setText given an int would
                    // treat it as a string resource ID.
                    badgeView.setText("" + this.result.getNotification().getmNombreNotification());
                }
            }

        }

    }
}
