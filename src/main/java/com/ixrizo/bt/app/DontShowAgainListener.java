/*
 * On click, stores "dontshowagain" as true and closes the dialog.
 */
package com.ixrizo.bt.app;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

final class DontShowAgainListener implements View.OnClickListener {
    final Dialog dialog;
    final SharedPreferences.Editor editor;

    DontShowAgainListener(SharedPreferences.Editor editor, Dialog dialog) {
        this.editor = editor;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A null editor is accepted: the flag is skipped but the dialog still closes.
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            // commit writes synchronously, so the flag is saved before the dismiss.
            editor.commit();
        }
        dialog.dismiss();
    }
}
