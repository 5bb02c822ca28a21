/*
 * Closes the category dialog and stores the tapped row position as the category index used for
 * region activation.
 */
package com.welrador.bt.app.activity.fragment;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final ActivationEtrangerFragment.CategoryPickerDialog dialog;

    CategoryItemClickListener(ActivationEtrangerFragment.CategoryPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.dismiss();
        // The position later indexes R.array.cateogire_array_code in ActivationTask.
        ActivationEtrangerFragment.categoryIndex = position;
    }
}
