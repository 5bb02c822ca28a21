package com.welrador.bt.app.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixrizo.bt.app.ImageChequeActivity;
import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.DetailCheques;
import com.welrador.bt.app.util.SecurePrefs;

/**
 * Opens the cheque image screen for a tapped row.
 */
class ChequeItemClickListener implements AdapterView.OnItemClickListener {
    final ChequierDetailFragment fragment;
    ChequeItemClickListener(ChequierDetailFragment chequierdetailfragment)
    {
        this.fragment = chequierdetailfragment;
    }
    public void onItemClick(AdapterView parent, View view, int position, long id)
    {
        // Only rows whose image indicator is VISIBLE open the image screen; other taps are
        // ignored.
        if(view.findViewById(R.id.image_chequier).getVisibility() == View.VISIBLE)
        {
            DetailCheques cheque = (DetailCheques)parent.getAdapter().getItem(position);
            Intent imageIntent = new Intent(fragment.getActivity(), ImageChequeActivity.class);
            // The cheque number goes through the preferences, not the intent
            SecurePrefs.getInstance(fragment.getActivity()).putString("com.ixrizo.bt.app.cheque", String.valueOf(cheque.getMNumberCheque()));
            fragment.startActivity(imageIntent);
        }
    }
}
