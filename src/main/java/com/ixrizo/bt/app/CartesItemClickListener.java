/*
 * Routes a tap on a list item of CartesActitivty by the string extra
 * "com.ixrizo.bt.app.activity.operation" of the activity's launching intent. With "listcarte", the
 * tapped Carte's type and numbers go in a Bundle to a CardOperationsFragment. With
 * "activationetranger" or "chargej", the tapped item's numbers are written to a static field of
 * CartesActitivty and also passed in a Bundle to a newly started activity. Any other value does
 * nothing.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.welrador.bt.app.activity.fragment.CardOperationsFragment;
import com.welrador.bt.app.pojo.Carte;
import com.welrador.bt.app.pojo.CarteJeune;
import com.welrador.bt.app.util.AppUtils;

class CartesItemClickListener implements AdapterView.OnItemClickListener {

	final CartesActitivty activity;

	CartesItemClickListener(CartesActitivty activity) {
		this.activity = activity;
	}

	/**
	 * Opens the card operations, the foreign activation or the youth card
	 * recharge, depending on the operation the activity was started for.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// The extras and this string are dereferenced without checks, so the activity must be
		// started with the operation extra set.
		if (activity.getIntent()
				.getExtras()
				.getString("com.ixrizo.bt.app.activity.operation")
				.equals("listcarte")) {

			// Opens the fragment only when the back stack is empty, so a tap while a fragment is
			// already stacked is ignored.
			if (activity.getSupportFragmentManager().getBackStackEntryCount() == 0) {
				final Carte carte = (Carte) l.getAdapter().getItem(position);
				Bundle b = new Bundle();
				b.putString("libelle_carte", carte.getMType());
				b.putString("number_carte", carte.getMNumeroParams());
				b.putString("number_carte_affiche", carte.getMNumeroAffiche());
				activity.replaceFragment(new CardOperationsFragment(), b,
						CardOperationsFragment.class.getCanonicalName(), false,
						activity);
			}
		} else if (activity
				.getIntent()
				.getExtras()
				.getString("com.ixrizo.bt.app.activity.operation")
				.equals("activationetranger")) {
			Carte carte = (Carte) l.getItemAtPosition(position);
			Bundle b = new Bundle();
			// The static cardNumber keeps the chosen number on CartesActitivty as well as in the
			// Bundle.
			CartesActitivty.cardNumber = carte.getMNumeroParams();
			b.putString("carte_number",
					carte.getMNumeroParams());
			b.putString("carte_number_affiche",
					carte.getMNumeroAffiche());
			AppUtils.startActivitySafely(activity, false, b,
					ActiviationEtrangerActivity.class);
		} else if (activity
				.getIntent()
				.getExtras()
				.getString("com.ixrizo.bt.app.activity.operation")
				.equals("chargej")) {
			CarteJeune carteJeune = (CarteJeune) l.getItemAtPosition(position);
			Bundle b = new Bundle();
			CartesActitivty.youthCardNumber = carteJeune.getMNumero();
			b.putString("carte_number",
					carteJeune.getMNumero());
			b.putString("porteur", carteJeune.getMNamePorteur());
			// The account and branch values are turned into text by string concatenation before
			// being stored.
			b.putString("compte", carteJeune.getMCompte()+"");
			b.putString("agence", carteJeune.getMAgence()+"");
			AppUtils.startActivitySafely(activity, false, b,
					CartesJeunesseActivity.class);
		}
	}

}
