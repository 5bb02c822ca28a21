/*
 * Displays an account's RIB and IBAN in two text views that onCreateView binds; showRibIban fills
 * them from a CompteUser supplied by the caller.
 */
package com.welrador.bt.app.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.ui.CustomFontTextview;

public class RibIbanFragment extends Fragment {

    CustomFontTextview ribText, ibanText;

    private void bindViews(View root) {
        ribText = (CustomFontTextview) root.findViewById(R.id.number_rib);
        ibanText = (CustomFontTextview) root.findViewById(R.id.number_iban);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.rib_iban_fragment, container, false);
        bindViews(root);
        return root;
    }

    /**
     * Must run after onCreateView has bound the views; before that, or with a null rib, the
     * exception is swallowed and the texts stay as they were.
     */
    public void showRibIban(CompteUser rib) {
        try {
            ribText.setText(rib.getMRIB());
            ibanText.setText(rib.getMIBAN());
        } catch (Exception e) { }
    }

}
