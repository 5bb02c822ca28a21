/*
 * On click, opens the app's store page through a market: address. It then sets "dontshowagain" to
 * true when an editor was given, and closes the dialog.
 */
package com.ixrizo.bt.app;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

final class RateDialogMarketListener implements View.OnClickListener {
    final Dialog dialog;
    final SharedPreferences.Editor editor;
    final Context context;

    RateDialogMarketListener(Context context, SharedPreferences.Editor editor, Dialog dialog) {
        this.context = context;
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The launch comes first. If no app handles the market: address, startActivity throws, and
        // neither the flag nor the dismiss runs.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.ixrizo.bt.app")));
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            editor.commit();
        }
        dialog.dismiss();
    }
}
