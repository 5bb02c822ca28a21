/*
 * Builds a message and three stacked buttons in code and shows the dialog at once. The buttons
 * share the dialog and one editor of the private "rateapp" preferences, so their listeners can
 * record the choice and close the dialog.
 */
package com.ixrizo.bt.app;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The home screen's prompt to rate the application: rate it now in the store, later, or never.
 */
final class RateAppHelper {

	static void show(Context context) {
		// Whatever the listeners put in this editor is saved only when they commit or apply it.
		SharedPreferences.Editor editor = context.getSharedPreferences("rateapp", Context.MODE_PRIVATE).edit();
		Dialog dialog = new Dialog(context);
		dialog.setTitle("Example Bank");
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView message = new TextView(context);
		message.setText("Vous aimez l'application ? Prenez un moment pour la noter.");
		layout.addView(message);
		layout.addView(button(context, "Noter l'application", new RateDialogMarketListener(context, editor, dialog)));
		// This button gets only the dialog, not the editor, so it can record nothing.
		layout.addView(button(context, "Plus tard", new DialogDismissListener2(dialog)));
		layout.addView(button(context, "Ne plus afficher", new DontShowAgainListener(editor, dialog)));
		dialog.setContentView(layout);
		dialog.show();
	}

	/**
	 * Sets only the text and click listener; addView gives the button the layout's default
	 * parameters.
	 */
	private static Button button(Context context, String text, View.OnClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setOnClickListener(listener);
		return button;
	}
}
