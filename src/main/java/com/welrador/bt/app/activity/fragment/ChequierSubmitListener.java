/*
 * Click handler for the checkbook-request button. With a network connection it starts a new
 * SendChequierRequestTask on the fragment; without one it shows the connection alert. A fresh task
 * is needed on each click, because an AsyncTask instance executes only once.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.util.AppUtils;

class ChequierSubmitListener implements View.OnClickListener {
    final ChequierFragment fragment;

    ChequierSubmitListener(ChequierFragment chequierfragment)
    {
        this.fragment = chequierfragment;
    }
    public void onClick(View view)
    {
        if(AppUtils.isNetworkAvailable(fragment.getActivity()))
            fragment.new SendChequierRequestTask().execute();
        else
            AlertHelper.create(fragment.getActivity(), fragment.getString(R.string.internet_connection_problem), AlertIcons.INFO).show();
    }
}
