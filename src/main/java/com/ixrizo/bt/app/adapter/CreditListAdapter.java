/*
 * Expandable list of short-term credits from a CreditCourtTermeParser; each credit is one group
 * with exactly one child. The group shows the released amount and date, and a progress bar whose
 * maximum is that amount; a CreditProgressUpdater posted to a Handler sets its progress later. The
 * child shows the next instalment date and amount and the amount settled. Every lookup indexes the
 * parser's list by groupPosition.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.CreditCourtTermeParser;
import com.welrador.bt.app.pojo.CreditCourtTerme;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class CreditListAdapter extends BaseExpandableListAdapter{

    Context context;
    private LayoutInflater inflater;
    CreditCourtTermeParser creditSource=null;
    public CreditListAdapter(CreditCourtTermeParser creditList, Context ctx) {
        context=ctx;
        this.creditSource=creditList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * childPosition is ignored: the single child of a group is that group's own credit.
     */
    @Override
    public CreditCourtTerme getChild(int groupPosition, int childPosition) {
        return creditSource.getCreditsCourtTerme().get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so ids carry no meaning here.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A new view is inflated on every call; convertView is not reused for children.
        final View child = inflater.inflate(R.layout.child_item_credit, null);
        TextView text = (TextView) child.findViewById(R.id.text_detail);
        // The instalment amount is divided by 1000.0 for display, so a stored 12500 prints as
        // 12.5.
        text.setText("Date prochaine échéance : "+creditSource.getCreditsCourtTerme().get(groupPosition).getMDateProchaineEcheance()+"\n"+
                "Montant Prochaine échéance : "+creditSource.getCreditsCourtTerme().get(groupPosition).getMRemboursement().doubleValue()/1000.0+"\n Montant reglé : "+creditSource.getCreditsCourtTerme().get(groupPosition).getMontantFormate());

        return child;


    }


    @Override
    public int getChildrenCount(int groupPosition) {
        // Exactly one child per group, holding the detail text.
        return 1;
    }

    @Override
    public CreditCourtTerme getGroup(int groupPosition) {
        return creditSource.getCreditsCourtTerme().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return creditSource.getCreditsCourtTerme().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        View groupView;
        if (convertView == null) {
            groupView = inflater.inflate(R.layout.group_item_credit, null);
        } else {
            groupView = convertView;
        }
        CustomFontTextview dateDeblocage = (CustomFontTextview) groupView.findViewById(R.id.date_blocage_credit);
        CustomFontTextview montantBlocage = (CustomFontTextview) groupView.findViewById(R.id.montant_blocage);
        // Same division as the child text: a released amount of 250000 shows as 250.0.
        montantBlocage.setText(String.valueOf(creditSource.getCreditsCourtTerme().get(groupPosition).getMMontantDebBlocage().doubleValue()/1000.0));
        dateDeblocage.setText(context.getString(R.string.date_deblocage) + creditSource.getCreditsCourtTerme().get(groupPosition).getMDateDeblocage());

        ProgressBar progressBar = (ProgressBar) groupView.findViewById(R.id.progress_deblocage);
        // The bar's maximum is the raw released amount truncated to int, so any progress set on it
        // must be in the same raw units.
        progressBar.setMax(creditSource.getCreditsCourtTerme().get(groupPosition).getMMontantDebBlocage().intValue());
        // A Handler built with no arguments uses the calling thread's looper, so the posted
        // updater runs after getGroupView returns, on that same thread.
        Handler handler = new Handler();
        handler.post(new CreditProgressUpdater(CreditListAdapter.this,progressBar, groupPosition));
        AppUtils.setCellBackground(groupView,groupPosition, getGroupCount());
        return groupView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
