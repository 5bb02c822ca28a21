/*
 * Shows currency rows from a DevisParser, reading the parser's list on each call. Each row shows a
 * flag image decoded from Base64 text, the currency name, buy and sell values with their unit, and
 * a conversion amount. Rows reuse convertView when one is supplied, and every field is rewritten
 * on each bind.
 */
package com.ixrizo.bt.app.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrizo.bt.app.R;
import com.welrador.bt.app.parser.DevisParser;
import com.welrador.bt.app.pojo.Devis;

public class DevisAdapter extends BaseAdapter {

    private DevisParser source;
    private final LayoutInflater inflater;
    private final Context context;

    public DevisAdapter(Context ctx, DevisParser rep) {
        inflater = LayoutInflater.from(ctx);
        this.source = rep;
        this.context = ctx;
    }

    @Override
    public int getCount() {
        return source.getDevises().size();
    }

    @Override
    public Devis getItem(int position) {
        return source.getDevises().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_devise, parent, false);
        }


        ImageView imageView= (ImageView) convertView.findViewById(R.id.image_devise);
        // The flag arrives as Base64 text. It is decoded into bytes and then into a bitmap on
        // every bind, with no caching, so scrolling decodes it again.
        byte[] data = Base64.decode(source.getDevises().get(position).getDrapeau(), Base64.DEFAULT);
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
        imageView.setBackgroundDrawable(new BitmapDrawable(bmp));

        TextView titre= (TextView) convertView.findViewById(R.id.title_devise);
        titre.setText(source.getDevises().get(position).getMDevise());

        TextView subTitre= (TextView) convertView.findViewById(R.id.title_devise_achat);
        // The buy value is shown after the localized "achat" label.
        subTitre.setText(context.getString(R.string.achat)+source.getDevises().get(position).getMAchatbT());

        TextView venteDevise= (TextView) convertView.findViewById(R.id.title_devise_vente);
        // The sell value is followed by the unit on a second line.
        venteDevise.setText(context.getString(R.string.vente)+source.getDevises().get(position).getMVenteBt()+"\nUnité : "+source.getDevises().get(position).getMUnite());

        TextView conversionTitre= (TextView) convertView.findViewById(R.id.text_conversion);
        conversionTitre.setText(source.getDevises().get(position).getMDevise());

        TextView conversionvaleur= (TextView) convertView.findViewById(R.id.text_conversion);
        conversionvaleur.setText(source.getDevises().get(position).getMMontantConversion());


        return convertView;
    }
}
