/*
 * Expandable list of medium-term credits from a CreditMoyenTermeParser; each credit is one group
 * with exactly one child. The group shows the released amount and date, and a progress bar whose
 * maximum is that amount. A ProgressRunnable posted to a Handler then sets the bar to the amount
 * settled. The child lists the next and last instalment details and the settled amount. Every
 * lookup indexes the parser's list by groupPosition.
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
import com.welrador.bt.app.parser.CreditMoyenTermeParser;
import com.welrador.bt.app.pojo.CreditMoyenTerme;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class CreditMoyenAdapter extends BaseExpandableListAdapter{

    Context context;
    private LayoutInflater inflater;
    CreditMoyenTermeParser creditSource=null;
    public CreditMoyenAdapter(CreditMoyenTermeParser creditList, Context ctx) {
        context=ctx;
        this.creditSource=creditList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public CreditMoyenTerme getChild(int groupPosition, int childPosition) {
        // childPosition is ignored; the one child of each group is the group's own credit.
        return creditSource.getCreditsMoyenTerme().get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every id is 0 and hasStableIds returns false, so the list does not rely on ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // A new view is inflated on every call instead of reusing convertView.
        final View child = inflater.inflate(R.layout.child_item_credit, null);
        TextView text = (TextView) child.findViewById(R.id.text_detail);
        text.setText("Date prochaine échéance : "+creditSource.getCreditsMoyenTerme().get(groupPosition).getMDateProchaineEcheanceI()+"\n"+
                "Montant Prochaine échéance : "+creditSource.getCreditsMoyenTerme().get(groupPosition).getMMontantProchianeEcheanceI()+"\n"+
                "Date dernière échéance : "+creditSource.getCreditsMoyenTerme().get(groupPosition).getMDateDernierEcheance()+"\n Montant reglé : "+creditSource.getCreditsMoyenTerme().get(groupPosition).getmMontantRegleDisplay());

        return child;


    }




    @Override
    public int getChildrenCount(int groupPosition) {
        // One child per group, the detail text block.
        return 1;
    }

    @Override
    public CreditMoyenTerme getGroup(int groupPosition) {
        return creditSource.getCreditsMoyenTerme().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return creditSource.getCreditsMoyenTerme().size();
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
        // This is integer division, so the remainder is dropped: a stored 12345 shows as 12.
        montantBlocage.setText(String.valueOf(creditSource.getCreditsMoyenTerme().get(groupPosition).getMMontantBlocage()/1000));
        dateDeblocage.setText(context.getString(R.string.date_deblocage) + creditSource.getCreditsMoyenTerme().get(groupPosition).getMDateBlocage());
        ProgressBar progressBar = (ProgressBar) groupView.findViewById(R.id.progress_deblocage);
        // The maximum is the raw released amount. ProgressRunnable sets progress to the raw
        // settled amount, so with a maximum of 10000 and 2500 settled the bar is a quarter full.
        progressBar.setMax(creditSource.getCreditsMoyenTerme().get(groupPosition).getMMontantBlocage());
        // A no-argument Handler is bound to the calling thread's looper, so the runnable executes
        // after this method returns, on the same thread.
        Handler handler = new Handler();
        handler.post(new ProgressRunnable(CreditMoyenAdapter.this,progressBar,groupPosition));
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
