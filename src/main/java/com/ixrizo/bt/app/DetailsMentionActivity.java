/*
 * Shows the first notice text returned by ServiceClient.getLegalNotices in a WebView inside the
 * sliding-menu layout. onCreate starts LoadMentionTask only when the network is available;
 * otherwise it shows an alert. The task shows a wait dialog, loads the notices into mentionData on
 * a worker thread, then renders the first entry as HTML and stores its version in SecurePrefs
 * under "versionMention".
 */
package com.ixrizo.bt.app;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.webkit.WebView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.alert.AlertHelper;
import com.welrador.bt.app.alert.AlertIcons;
import com.welrador.bt.app.soap.ServiceClient;
import com.welrador.bt.app.parser.MentionLegaleParser;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;

public class DetailsMentionActivity extends BaseSlidingActivity {

	private ProgressDialog progressDialog;
	private MentionLegaleParser mentionData;
	WebView webView;
	private String mentionType = "mention";
	
	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Set before the base class's onCreate runs, as DetailCompteActivity does with 0.
		AppUtils.selectedIndex = 13; 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_details_mention);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		
		webView = (WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		if (AppUtils.isNetworkAvailable(this)) {
							
		new LoadMentionTask().execute();
		} else {
			AlertHelper.create(this, getString(R.string.internet_connection_problem), AlertIcons.ALERT).show();
		}
		
		
	}
	@Override
	public void onBackPressed() {
		
		// With exactly one fragment on the back stack, back only pops it. With none, or with
		// several, the default handling applies.
		if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
			// Pop
			getSupportFragmentManager().popBackStack();
		} else {
			super.onBackPressed();
		}
		
	}


	private void showProgress(){
		progressDialog = new ProgressDialog(this);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.veuillez_patienter));
		progressDialog.show();
	}
	
	/**
	 * Requires an earlier showProgress call, because the dialog field is used directly and then
	 * cleared.
	 */
	private void dismissProgress() {

		progressDialog.dismiss();
		progressDialog = null;

	}
	
	private class LoadMentionTask extends AsyncTask<Void, Integer, Void> {

		@Override
		protected Void doInBackground(Void... arg0) {
			
			mentionData = ServiceClient.getInstance().getLegalNotices(DetailsMentionActivity.this);
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			dismissProgress();
			// Only the first notice is used. An empty list just logs, and the text is shown only
			// when the response is valid and the text is non-empty.
			if (mentionData.getMentions().size()==0)
				Log.e("TexteVide", "TexteVide");
			else if (mentionData.isValid() && 
					!mentionData.getMentions().get(0).getMTexteMention().equals("")) {
				Log.e("Version", ""+mentionData.getMentions().get(0).getMversionMention());
				// The base URL and history URL are both empty, and the text is rendered as UTF-8
				// HTML.
				webView.loadDataWithBaseURL("", mentionData.getMentions().get(0).getMTexteMention(), "text/html", "UTF-8", "");
				// The version is saved only after the text is loaded, so an empty or invalid
				// response leaves the stored version unchanged.
				SecurePrefs.getInstance(DetailsMentionActivity.this).putString("versionMention",String.valueOf(mentionData.getMentions().get(0).getMversionMention()));
			}
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgress();
		}
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.details_mention, menu);
		return true;
	}

}
