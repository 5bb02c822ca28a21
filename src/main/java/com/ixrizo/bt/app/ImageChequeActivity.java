/*
 * Shows the front and back images of one cheque. onCreate displays the stored cheque number and
 * placeholder images. When the network is up, it runs LoadChequeImagesTask, which fetches the
 * images in the background using the saved agency, account and cheque keys. The task then decodes
 * the Base64 results into the two ImageViews on the main thread, while a progress dialog covers
 * the fetch. Tapping a loaded image hands its bitmap to ImageFullScreenActivity through
 * LogoHolder.logo.
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.LogoHolder;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.ImageChequeParser;
import com.welrador.bt.app.ui.CustomFontTextview;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class ImageChequeActivity extends BaseSlidingActivity implements View.OnClickListener {
	private CustomFontTextview chequeNumberView;
	private ImageChequeParser chequeResult;
	/**
	 * image1 holds the recto (front) and image2 the verso (back), and onClick relies on this
	 * mapping.
	 */
	ImageView rectoImageView, versoImageView;

	/**
	 * These stay null until a decode succeeds, so tapping a placeholder image does nothing.
	 */
	Bitmap rectoBitmap, versoBitmap;
	private ProgressDialog loadingDialog;
	/**
	 * The dialog is dismissed and cleared only if it is showing, and any exception from dismiss is
	 * ignored.
	 */
	private void dismissLoading() {
		try {

			if (loadingDialog != null) {
				if (loadingDialog.isShowing()) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			}
		} catch (Exception _e) {

		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		// The bitmap travels through a static field rather than the intent, so it must be set
		// before the start call.
		if(v.getId()==R.id.image1){
			if (rectoBitmap!=null){
			LogoHolder.logo=rectoBitmap;
			AppUtils.startActivitySafely(this, false, null,ImageFullScreenActivity.class);
			}
		}
		if(v.getId()==R.id.image2){
			if (versoBitmap!=null){
				LogoHolder.logo=versoBitmap;
				AppUtils.startActivitySafely(this, false, null,ImageFullScreenActivity.class);
				}
		}

	}
	private class LoadChequeImagesTask extends AsyncTask<Void, Integer, Void>{

		@Override
		protected void onPreExecute(){
			super.onPreExecute();
			showLoading();
		}
		@Override
		protected Void doInBackground(Void... params) {

			// The cheque key must already be in SecurePrefs, since onCreate displays the same
			// value.
			chequeResult=ServiceClient.getInstance().getChequeImage(SecurePrefs.getInstance(ImageChequeActivity.this).getString("com.ixrizo.bt.app.agence"),
					SecurePrefs.getInstance(ImageChequeActivity.this).getString("com.ixrizo.bt.app.compte"),
					SecurePrefs.getInstance(ImageChequeActivity.this).getString("com.ixrizo.bt.app.cheque"),ImageChequeActivity.this);
			Log.d("ImageChequeActivity", chequeResult.toString());
			
			return null;

		}
		@Override
		protected void onPostExecute(Void result) {
			// Only the first entry is used, and an empty list leaves both placeholders in place.
			if(chequeResult.getImages().size()>0){
			// Both a Java null and the text null in any case, such as NULL, count as no image and
			// keep the placeholder.
			if(chequeResult.getImages().get(0).getVerso()!=null && !chequeResult.getImages().get(0).getVerso().toLowerCase().equals("null")){
				versoBitmap=decodeBase64Bitmap(chequeResult.getImages().get(0).getVerso());
				versoImageView.setImageBitmap(versoBitmap);
			
			}
			if(chequeResult.getImages().get(0).getRecto()!=null && !chequeResult.getImages().get(0).getRecto().toLowerCase().equals("null")){
				rectoBitmap=decodeBase64Bitmap(chequeResult.getImages().get(0).getRecto());
				rectoImageView.setImageBitmap(rectoBitmap);
				
			}
			}
			// This runs whether or not images were found, closing the dialog opened in
			// onPreExecute.
			dismissLoading();
		}

	}
	/**
	 * Returns null when the input is not valid Base64. BitmapFactory also returns null for bytes
	 * that are not an image.
	 */
	public Bitmap decodeBase64Bitmap(String imgUrl) {
		byte[] decodedString;
		try{
			decodedString = Base64.decode(imgUrl,Base64.DEFAULT);
			
			Log.e("Bytes",decodedString.toString());
			return BitmapFactory.decodeByteArray(decodedString,0, decodedString.length);
		}catch(Exception ex){
			return null;
		}

	}
	@Override
	protected int getContainerId() {
		return 0;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_cheque);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		chequeNumberView=(CustomFontTextview) findViewById(R.id.num_cheque);
		chequeNumberView.setText(getString(R.string.numero) +SecurePrefs.getInstance(this).getString("com.ixrizo.bt.app.cheque"));
		rectoImageView=(ImageView) findViewById(R.id.image1);
		versoImageView=(ImageView) findViewById(R.id.image2);	
		versoImageView.setOnClickListener(this);
		rectoImageView.setOnClickListener(this);
		rectoImageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.imgnotfound));
		versoImageView.setImageBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.imgnotfound));

		// Without a network the task never starts, so only an alert appears and the placeholders
		// stay.
		if(AppUtils.isNetworkAvailable(this)){
			new LoadChequeImagesTask().execute();
		}else{
			
			AlertHelper.create(this,
					getString(R.string.internet_connection_problem),
					AlertIcons.ALERT).show();

		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.image_cheque, menu);
		return true;
	}
	private void showLoading() {
		loadingDialog = new ProgressDialog(this);
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// A tap outside the dialog cannot close it while the fetch runs.
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(getString(R.string.veuillez_patienter));
		loadingDialog.show();
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	@Override
    public void onUserInteraction()
    {
        super.onUserInteraction();
        
        // pauseTimer is called on the application on every touch or key event reaching this
        // activity.
        BTApplication.getInstance().pauseTimer();
        Log.d("Idle Time", "User interaction to "+ toString());
    }
}
