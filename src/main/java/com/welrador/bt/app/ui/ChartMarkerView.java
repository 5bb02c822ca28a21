package com.welrador.bt.app.ui;

import android.content.Context;
import android.widget.TextView;

import b.c.a.a.c.f;
import b.c.a.a.d.j;
import b.c.a.a.f.c_2;

import com.ixrizo.bt.app.R;

/**
 * Custom implementation of the MarkerView.
 *
 */
public class ChartMarkerView extends f {

    private TextView contentView;

    /**
     * layoutResource must contain a TextView with the id tvContent, or contentView is null and a()
     * fails.
     */
    public ChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);

        contentView = (TextView)findViewById(R.id.tvContent);
    }

    // callbacks every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void a(j e, c_2 highlight) {

        // Entries of this subtype show the value returned by c(); all other entries show the value
        // returned by a().
        if (e instanceof b.c.a.a.d.f) {

			b.c.a.a.d.f ce = (b.c.a.a.d.f) e;

			contentView.setText(""+ b.c.a.a.j.f.a(ce.c(), 0, true));
        } else {

			contentView.setText(""+ b.c.a.a.j.f.a(e.a(), 0, true));
        }
    }

    @Override
    public int a(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }

    @Override
    public int b(float ypos) {
        // this will cause the marker-view to be above the selected value
		 return -getHeight();
    }
}
