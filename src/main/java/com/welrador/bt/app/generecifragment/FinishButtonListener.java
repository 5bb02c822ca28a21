package com.welrador.bt.app.generecifragment;

import android.view.View;

/**
 * Finishes the activity hosting the tutorial fragment when clicked.*/
class FinishButtonListener implements View.OnClickListener {

    /**
     * Fragment whose getActivity() host is finished on click.
     */
    final TutoFragment tutoFragment;


    FinishButtonListener(TutoFragment tutoFragment){
        this.tutoFragment = tutoFragment;
    }

    @Override
    public void onClick(View v) {
        // Ends the whole hosting activity, not just this fragment.
        tutoFragment.getActivity().finish();
    }
}
