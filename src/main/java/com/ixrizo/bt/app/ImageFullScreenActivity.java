/*
 * Displays, in a TouchImageView, the bitmap the launching screen last stored in LogoHolder.logo.
 */
package com.ixrizo.bt.app;

import android.app.Activity;
import android.os.Bundle;

import com.welrador.bt.app.LogoHolder;
import com.welrador.bt.app.ui.TouchImageView;

public class ImageFullScreenActivity extends Activity  {

	TouchImageView  fullScreenImage;

	@Override
	protected void onCreate(Bundle savedInstanceState)  {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.full_screen);

		fullScreenImage=(TouchImageView) findViewById(R.id.image);
		fullScreenImage.setImageBitmap(LogoHolder.logo);
	
	}

}
