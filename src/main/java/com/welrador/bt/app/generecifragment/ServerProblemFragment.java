package com.welrador.bt.app.generecifragment;

import a.b.d.a.n;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrizo.bt.app.R;

public class ServerProblemFragment extends n {

    /**
     * Only inflates a static layout; the fragment holds no state or arguments.
     */
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.server_problem, container, false);

        return rootView;
    }
    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);
    }
}
