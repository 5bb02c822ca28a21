/*
 * Drives an expandable list in which each OperationDetails from the parser is one group. The group
 * row shows the abbreviation, the amount and a DB or CR marker. Each group has exactly one child,
 * built from the same operation, that shows its reference and date. Every lookup indexes the
 * parser's list by group position, so that list must stay in step with getGroupCount.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.OperationDetailsListParser;
import com.welrador.bt.app.pojo.OperationDetails;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;

public class OperationAdapter extends BaseExpandableListAdapter {

    private OperationDetailsListParser source = null;
    /**
     * Package-private, unlike the other fields; it supplies the label strings and colors.
     */
    Context context;
    private LayoutInflater inflater;

    public OperationAdapter(OperationDetailsListParser source, Context context)
    {
        this.context = context;
        this.source  = source;
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public OperationDetails getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has a single child, which is the group's own
        // operation.
        return source.getOperations().get(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Every child id is 0; hasStableIds returns false, so the list widget does not rely on
        // these ids.
        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
    {

        // The child row is inflated fresh on every call, and convertView is ignored. Passing a
        // null parent means the root's layout parameters are not resolved against the list.
        convertView = inflater.inflate(R.layout.child_item, null);
        TextView ref = (TextView) convertView.findViewById(R.id.text_reference_name);
        TextView date = (TextView) convertView.findViewById(R.id.text_date_operation);
        ref.setText(context.getString(R.string.ref_deuxpoint) + source.getOperations().get(groupPosition).getMCpglBcpl());
        date.setText(context.getString(R.string.date_operation) + source.getOperations().get(groupPosition).getMDate());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always 1, which is why getChild and getChildView can ignore childPosition.
        return 1;
    }

    @Override
    public OperationDetails getGroup(int groupPosition) {
        return source.getOperations().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return source.getOperations().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every group id is 0, like the child ids.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if(convertView == null)
        {
            // A group row is inflated only when none is recycled; all three texts and the marker
            // color are set again below.
            convertView = inflater.inflate(R.layout.group_item, null);
        }
        TextView typeOperation = ((CustomFontTextview) convertView.findViewById(R.id.type_operation));
        TextView montantOperation = ((CustomFontTextview) convertView.findViewById(R.id.montant_operation));
        // String.valueOf turns the amount into text, so setText gets a string whatever type the
        // amount is.
        montantOperation.setText(String.valueOf(source.getOperations().get(groupPosition).getMMontant()));
        typeOperation.setText(source.getOperations().get(groupPosition).getMAbreviation());
        TextView typeDebiteurCreiteur = ((CustomFontTextview) convertView.findViewById(R.id.montant_operation_indicator));
        // An "d" in either case marks a debit. Any other value, including an empty string, falls
        // to credit: "D" gives DB and "c" gives CR. A null nature throws NullPointerException
        // here.
        if(source.getOperations().get(groupPosition).getMNatOperation().toLowerCase().equals("d"))
        {
            typeDebiteurCreiteur.setText("DB");
            typeDebiteurCreiteur.setTextColor(context.getResources().getColor(R.color.text_defic_color));
        }
        else
        {
            typeDebiteurCreiteur.setText("CR");
            typeDebiteurCreiteur.setTextColor(context.getResources().getColor(R.color.text_positif_color));
        }
        // Uses the group position and group count, so the background ignores how many groups are
        // expanded.
        AppUtils.setCellBackground(convertView, groupPosition, getGroupCount());
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected, so a tap on the detail row does nothing beyond what the
        // list widget does by default.
        return false;
    }
}
