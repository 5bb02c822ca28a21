/*
 * Shows a fixed server problem screen with no arguments, state or listeners: onCreateView inflates
 * R.layout.server_problem, and onCreate only defers to Fragment.
 */
package com.welrador.bt.app.generecifragment;

import android.support.v4.app.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrizo.bt.app.R;

public class ServerProblemFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // false is required because the fragment framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.server_problem, container, false);

        return rootView;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
