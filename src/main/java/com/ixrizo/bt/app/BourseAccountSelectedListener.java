/*
 * Saves the account picked in BourseActivity's account spinner to SecurePrefs under the agency and
 * account keys, then has the activity show that account's balance. SplashNavigationTask writes the
 * same keys, and VirementActivity reads the account key.
 */
package com.ixrizo.bt.app;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.welrador.bt.app.pojo.CompteUser;
import com.welrador.bt.app.util.SecurePrefs;

class BourseAccountSelectedListener implements AdapterView.OnItemSelectedListener {
    final BourseActivity bourseActivity;

    BourseAccountSelectedListener(BourseActivity bourseActivity) {
        this.bourseActivity = bourseActivity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view,
                               int position, long id) {
        // position indexes the activity's own accountAdapter, so the spinner must be backed by
        // that adapter.
        CompteUser user = bourseActivity.accountAdapter.getItem(position);
        SecurePrefs.getInstance(bourseActivity).putString("com.ixrizo.bt.app.agence",
                String.valueOf(user.getMAgence()));
        SecurePrefs.getInstance(bourseActivity).putString("com.ixrizo.bt.app.compte",
                String.valueOf(user.getMCompte()));
        // The values are stored before the balance is shown, so the saved keys already match the
        // displayed account.
        bourseActivity.showAccountBalance(user);
        ((TextView) parent.getChildAt(0)).setTextColor(bourseActivity.getResources().getColor(R.color.white_color));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
