/*
 * Builds a searchable list of AgenceDab entries from an AgenceDabParser. Each row shows the
 * address and governorate, plus the distance in kilometres when the device location can be read.
 * The constructor fills filteredAgences once, computing distances and keeping the list sorted
 * nearest first with DistanceComparator, then copies it into allAgences as the unfiltered master.
 * filter rebuilds filteredAgences from allAgences and notifies the list. getCount, getItem and
 * getView read only filteredAgences, so the visible rows follow the last filter applied.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.location.Location;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.AgenceDabParser;
import com.welrador.bt.app.pojo.AgenceDab;
import com.welrador.bt.app.soap.LocationTracker;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class AgenceDabAdapter extends BaseAdapter {

    /**
     * Rows currently displayed; cleared and refilled in place by filter, so every position the
     * list asks for indexes into this list.
     */
    ArrayList<AgenceDab> filteredAgences=new ArrayList<AgenceDab>();
    /**
     * Full set kept from the constructor; filter always starts from it, so narrowing and then
     * widening a query never loses entries.
     */
    ArrayList<AgenceDab> allAgences=new ArrayList<AgenceDab>();
    LocationTracker gpsTracker;
    Location userLocation;
    Location agenceLocation;
    /**
     * Overwritten on every loop pass in the constructor, so it ends up holding the result of the
     * last canGetLocation check; getView uses it to choose between showing or hiding the distance.
     */
    private boolean hasLocation = false;

    Comparator<AgenceDab> distanceComparator = new DistanceComparator(AgenceDabAdapter.this);


    private AgenceDabParser source;
    private final LayoutInflater inflater;
    private final Context context;

    public AgenceDabAdapter(Context ctx, AgenceDabParser rep) {
        inflater = LayoutInflater.from(ctx);
        this.source = rep;
        this.context = ctx;
        if(allAgences!=null && allAgences.size()>0)
            allAgences.clear();
        if (filteredAgences != null && allAgences.size() > 0)
            filteredAgences.clear();
        gpsTracker = new LocationTracker(context);
        userLocation = new Location("A");
        agenceLocation = new Location("B");



        // Each agency from the parser is added exactly once. When a location is available, the
        // user position is re-read from the tracker for that agency and the distance is written
        // into the AgenceDab object itself.
        for (int i = 0; i < source.getAgences().size(); i++) {
            if (gpsTracker.canGetLocation()) {
                hasLocation= true;
                userLocation.setLatitude(gpsTracker.getLatitude());
                userLocation.setLongitude(gpsTracker.getLongitude());
                agenceLocation.setLatitude(source.getAgences().get(i).getMLatitude());
                agenceLocation.setLongitude(source.getAgences().get(i).getMLongitude());
                // distanceTo returns metres, so dividing by 1000 gives kilometres: 2350 m is
                // stored as 2.35.
                source.getAgences().get(i).setMDistance((float) (userLocation.distanceTo(agenceLocation) / 1000));
                filteredAgences.add(source.getAgences().get(i));
                // Sorting after each insert keeps the list ordered by ascending distance at every
                // step, so the final list is nearest first.
                Collections.sort(filteredAgences, distanceComparator);
            } else{
                hasLocation= false;
                // UNABLE TO SHOW LOCATION
                filteredAgences.add(source.getAgences().get(i));

            }
        }
        allAgences.addAll(filteredAgences);
    }


    /**
     * Case-insensitive substring match against the agency name or the governorate, lowercased with
     * the default locale. An empty query restores every entry, and query must not be null because
     * it is lowercased first.
     */
    public void filter(String query) {
        query = query.toLowerCase(Locale.getDefault());
        filteredAgences.clear();
        if (query.length() == 0) {
            filteredAgences.addAll(allAgences);
        } else {
            for (AgenceDab agence : allAgences) {
                if (agence.getMAgence().toLowerCase(Locale.getDefault()).contains(query) || agence.getMGouvernorat().toLowerCase(Locale.getDefault()).contains(query))
                    filteredAgences.add(agence);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return filteredAgences.size();
    }

    @Override
    public AgenceDab getItem(int position) {
        return filteredAgences.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_dab, parent, false);

        }

        // The view with id adresse_dab must be a CustomFontTextview, or this cast throws.
        TextView adresse= (CustomFontTextview) convertView.findViewById(R.id.adresse_dab);
        TextView gouvernorat= (TextView) convertView.findViewById(R.id.gouvernorat_dab);
        TextView distance= (TextView) convertView.findViewById(R.id.distance_dab);
        if(hasLocation) {
            adresse.setText("Adresse: " + filteredAgences.get(position).getMAgence());
            gouvernorat.setText("Gouvernorat: " + filteredAgences.get(position).getMGouvernorat());
            // The ###0.00 pattern always prints two decimals, so 2.35 shows as "2.35 Km" and 12.5
            // as "12.50 Km".
            distance.setText(new DecimalFormat("###0.00").format(filteredAgences.get(position).getMDistance()) + " Km");
        } else{
            adresse.setText("Adresse: " + filteredAgences.get(position).getMAgence());
            gouvernorat.setText("Gouvernorat: " + filteredAgences.get(position).getMGouvernorat());
            distance.setVisibility(View.INVISIBLE);

        }

         // Called on every bind, recycled or not, with the current position and row count, so a
         // reused view gets the background for its new place.
         AppUtils.setCellBackground(convertView, position, getCount());
        convertView.findViewById(R.id.image_chequier);





        return convertView;
    }
}
