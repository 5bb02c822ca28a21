/*
 * Shows a list of Notification objects as rows with a title, a date and a read-state indicator.
 * The list passed to the constructor is used directly. Whoever owns that list must notify the
 * adapter after changing it, because getCount and getView index it live.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.Notification;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Used by reference; it is read on each call and never copied.
     */
    private List<Notification> notifications;
    private final LayoutInflater inflater;

    public NotificationAdapter(Context context, List<Notification> notifs) {
        inflater = LayoutInflater.from(context);
        this.notifications = notifs;
        this.context = context;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Notification getItem(int i) {
        return notifications.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflate only when no recycled row is given; the texts and the indicator are all
            // reset below.
            view = inflater.inflate(R.layout.item_list_notifs, viewGroup, false);
        }
        /// find views and apply changes then return view
        TextView titleTextView = ((CustomFontTextview) view.findViewById(R.id.name_type_carte));
        titleTextView.setText(notifications.get(position).getTitreAlerte());
        TextView dateTextView = ((TextView) view.findViewById(R.id.date_fin_validte));
        dateTextView.setText(notifications.get(position).getDateAlerte());
        View indicator = view.findViewById(R.id.image_shoed);
        // The state is a string parsed as an int. "1" or "01" shows the indicator, any other
        // integer hides it, and a value that is not an integer string throws
        // NumberFormatException. Both branches set the visibility, so a recycled row never keeps
        // the previous notification's state.
        if(Integer.parseInt(notifications.get(position).getEtatLu())==1)
            indicator.setVisibility(View.VISIBLE);
        else
            indicator.setVisibility(View.GONE);
        AppUtils.setCellBackground(view,position,getCount());
        return view;
    }
}
