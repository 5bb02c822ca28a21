/*
 * Displays one notification. It binds three text views and fills them from the arguments under the
 * keys "title", "date" and "desc". The fragment must be given those arguments before its view is
 * created, because getArguments() is used without a check.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ixrizo.bt.app.R;

public class NotificationDetailFragment extends Fragment {

    TextView titleText , descriptionText , dateText;
    Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.detail_notifs_fragment, container, false);
        arguments =  getArguments();
        titleText = (TextView)view.findViewById(R.id.name_type_carte);
        descriptionText = (TextView)view.findViewById(R.id.name_description);
        dateText = (TextView)view.findViewById(R.id.name_date_carte);
        titleText.setText(arguments.getString("title"));
        dateText.setText(arguments.getString("date"));
        descriptionText.setText(arguments.getString("desc"));
        return view;
    }
}
