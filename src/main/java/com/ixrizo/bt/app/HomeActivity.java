/*
 * Runs the home dashboard: it binds nine image buttons and gives each its own click listener. It
 * tracks connectivity to toggle the codeGenerator panel for OTP users and handles one-off start-up
 * warnings. A ConnectivityReceiver calls onConnectivityChanged, which posts an OtpVisibilityTask
 * to the UI thread. The receiver is registered in onCreate and onResume and unregistered in
 * onPause and onDestroy. Extras in the starting intent can show an automatic-logout notice, or
 * clear the stored session and show ServerProblemFragment. Back pops a fragment or sends the user
 * to the launcher.
 */
package com.ixrizo.bt.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.welrador.bt.app.BTApplication;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.generecifragment.ServerProblemFragment;
import com.welrador.bt.app.util.AppUtils;
import com.welrador.bt.app.util.SecurePrefs;
import com.welrador.bt.app.ui.AspectImageView;
import com.ixrizo.bt.app.receiver.ConnectivityListener;
import com.ixrizo.bt.app.receiver.ConnectivityReceiver;

public class HomeActivity extends BaseSlidingActivity 
implements ConnectivityListener {

	AspectImageView dabButton, simulateurButton, deviseButton, bourseButton,
	comteButton, carteButton, chequierButton, virementButton , otpButton;
	LinearLayout codeGeneratorLayout;
	ConnectivityReceiver connectivityReceiver;


	private void bindViews() {


		dabButton = (AspectImageView) findViewById(R.id.dab_dashboard_button);
		simulateurButton = (AspectImageView) findViewById(R.id.simulateur_dashboard_button);
		deviseButton = (AspectImageView) findViewById(R.id.devise_dashboard_button);
		bourseButton = (AspectImageView) findViewById(R.id.bourse_dashboard_button);
		comteButton = (AspectImageView) findViewById(R.id.comte_dashboard_button);
		carteButton = (AspectImageView) findViewById(R.id.carte_dashboard_button);
		chequierButton = (AspectImageView) findViewById(R.id.chequier_dashboard_button);
		virementButton = (AspectImageView) findViewById(R.id.virement_dashboard_button);
		codeGeneratorLayout = (LinearLayout) findViewById(R.id.codeGenerator);
		otpButton = (AspectImageView) findViewById(R.id.otp_dashboard_button);
		// The codeGenerator panel is made visible only when SecurePrefs holds "true" for
		// IsUsingOtp and there is no network. Otherwise it keeps its layout visibility until
		// onResume sets it.
		if (SecurePrefs.getInstance(BTApplication.getInstanceContext()).getString("IsUsingOtp").equals("true") && !AppUtils.isNetworkAvailable(HomeActivity.this))
			codeGeneratorLayout.setVisibility(View.VISIBLE);


	}

	@Override
	public void onConnectivityChanged(boolean connected) {
		Log.e("onNetworkStateChanged", String.valueOf(connected));
		// OtpVisibilityTask runs on the UI thread with the new connected flag.
		HomeActivity.this.runOnUiThread(
				new OtpVisibilityTask(this, connected));
	}

	@Override
	protected int getContainerId() {

		return R.id.fragmentContainer;
	}

	@Override
	public void onBackPressed() {

		if ((HomeActivity.class.getSimpleName()).equals("HomeActivity"))
			if (getSupportFragmentManager().getBackStackEntryCount() != 0)
				getSupportFragmentManager().popBackStack();
			else {
				// With an empty back stack, back sends the user to the launcher instead of
				// finishing, so this screen stays alive.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				// FLAG_ACTIVITY_NEW_TASK starts the launcher in its own task.
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
			}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		bindViews();
		connectivityReceiver = new ConnectivityReceiver();
		connectivityReceiver.setListener(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

		// Defaults to true, so the rooted warning appears when no flag was ever stored.
		// Boolean.parseBoolean gives false for any stored value other than "true", ignoring case.
		Boolean showRootedWarning = true;

		if (!SecurePrefs.getInstance(BTApplication.getAppContext()).getString("IsFirstUseTosHowMessage").equals(""))
			showRootedWarning = Boolean.parseBoolean(SecurePrefs.getInstance(BTApplication.getAppContext()).getString("IsFirstUseTosHowMessage"));
		// Alert dialog when smartphone is rooted

		try{

			// Any exception in this block, from the rooted check or from the extras, is swallowed,
			// so the button listeners below are still set.
			if(AppUtils.isRooted() && showRootedWarning){
				
				// Written as false before the dialog is shown, so the warning appears at most
				// once, even if the user leaves without pressing OK.
				SecurePrefs.getInstance(BTApplication.getAppContext()).putString("IsFirstUseTosHowMessage",String.valueOf(false));
				AlertDialog alertDialog = new AlertDialog.Builder(this).create();
				alertDialog.setTitle("Example Bank");
				alertDialog.setMessage(this.getResources().getString(R.string.rooted_tel));
				alertDialog.setButton("OK", new DialogDismissListener(this,alertDialog));
				alertDialog.setIcon(R.drawable.info);
				alertDialog.show();

			}

			Bundle extras = getIntent().getExtras();
			if(extras !=null)
			{
				boolean fromDisconnect = extras.getBoolean("FromDisconnect");
				
				if(fromDisconnect){
					AlertDialog alertDialog = new AlertDialog.Builder(this).create();
					alertDialog.setTitle("Example Bank");
					alertDialog.setMessage("Pour des raisons de sécurité affectant vos données personnelles, vous vous êtes déconnectés automatiquement.");
					alertDialog.setButton("OK", new HomeDismissListener(this,alertDialog));
					alertDialog.setIcon(R.drawable.info);
					alertDialog.show();
				}
				// A second forced logout clears the login state, cookies, agency and account, then
				// replaces the content with ServerProblemFragment.
				if(extras.getBoolean("FromDisconnectTwice")){
					BTApplication.getInstance().setLoggedIn(false);
					SecurePrefs.getInstance(BTApplication.getAppContext()).putString("com.ixrizo.bt.app.cookies", "");
					SecurePrefs.getInstance(this).putString("com.ixrizo.bt.app.agence", "");
					SecurePrefs.getInstance(this).putString("com.ixrizo.bt.app.compte", "");
					replaceFragment(new ServerProblemFragment(), null, ServerProblemFragment.class.getCanonicalName(), false, this);
				}

			}
		}
		catch(Exception e ){}

		
		// The rating prompt appears only when online and when "dontshowagain" in the "rateapp"
		// preferences is not true. A missing key counts as false.
		SharedPreferences prefs = getSharedPreferences("rateapp", Context.MODE_PRIVATE);

		if(AppUtils.isNetworkAvailable(getApplicationContext())){

			boolean donotshow = prefs.getBoolean("dontshowagain", false);

			if (!donotshow) {
				RateAppHelper.show(this);
			}
		}

		dabButton.setOnClickListener(new HomeDabClickListener(this));

		simulateurButton.setOnClickListener(new SimulationCreditClickListener(this));

		deviseButton.setOnClickListener(new DeviseClickListener(this));
		bourseButton.setOnClickListener(new BourseClickListener(this));
		comteButton.setOnClickListener(new FirstServiceClickListener(this));
		carteButton.setOnClickListener(new SecondServiceClickListener(this));
		chequierButton.setOnClickListener(new HomeChequierClickListener(this));
		virementButton.setOnClickListener(new HomeVirementClickListener(this));
		otpButton.setOnClickListener(new HomeOtpClickListener(this));

	}

	@Override
	protected void onDestroy()
	{
	    super.onDestroy();
	    try
	    {
	      // Unregistering a receiver that is not registered throws IllegalArgumentException, as
	      // happens when onPause has already removed it. The exception is caught and printed.
	      if (connectivityReceiver != null)
	        unregisterReceiver(connectivityReceiver);
	    }
	    catch (IllegalArgumentException e)
	    {
	      e.printStackTrace();
	    }
	}

	
	@Override
	protected void onPause() {
		
		super.onPause();
		// The sliding menu is closed on pause, so the screen returns with it shut.
		if (slidingMenu.isMenuShowing())
			slidingMenu.toggle();
		
		try
	    {
	      if (connectivityReceiver != null)
	        unregisterReceiver(connectivityReceiver);
	    }
	    catch (IllegalArgumentException e)
	    {
	      e.printStackTrace();
	    }
	}


	@Override
	public void onResume()
	{
		super.onResume();
		// Registers again each time the screen returns, pairing with the unregister in onPause. A
		// new receiver is created only if the field is null.
		if(connectivityReceiver!=null)
		{
			registerReceiver(connectivityReceiver,
					new IntentFilter(
							ConnectivityManager.CONNECTIVITY_ACTION));
		}
		else{
			connectivityReceiver = new ConnectivityReceiver();
			connectivityReceiver.setListener(this);
			registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
		
		// Unlike bindViews, this also hides the panel when the condition fails, so the panel
		// reflects any change made while the screen was paused.
		if (SecurePrefs.getInstance(BTApplication.getInstanceContext()).getString("IsUsingOtp").equals("true") && !AppUtils.isNetworkAvailable(HomeActivity.this))
			codeGeneratorLayout.setVisibility(View.VISIBLE);
		else 
			codeGeneratorLayout.setVisibility(View.GONE);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Hides the base class's menu button on this screen each time it starts.
		menuButton.setVisibility(View.GONE);
	}

	

}
