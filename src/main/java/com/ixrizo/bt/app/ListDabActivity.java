/*
 * Hosts a two-tab pager, a map tab and a list tab, inside the sliding-menu layout. onCreate sets
 * the menu index and opens the database helper and DAO. It then creates both fragments and binds
 * them to the pager and tab indicator, with titles in the same order. getDabDao and
 * getDatabaseHelper expose the database objects, and forwardResult passes parser results to the
 * list tab.
 */
package com.ixrizo.bt.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.ixrizo.bt.app.adapter.IconTabPagerAdapter;
import com.ixrizo.bt.app.db.AppCleaner;
import com.ixrizo.bt.app.db.daoimpl.AgenceDaoImpl;
import com.welrador.bt.app.BaseSlidingActivity;
import com.welrador.bt.app.activity.fragment.DabAgenceFragment;
import com.welrador.bt.app.activity.fragment.MapDabFragment;
import com.welrador.bt.app.parser.AgenceDabParser;
import com.welrador.bt.app.util.AppUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

public class ListDabActivity extends BaseSlidingActivity {



	private TabPageIndicator tabIndicator;

	private ViewPager viewPager;

	
	private IconTabPagerAdapter pagerAdapter;
	
	
	private AgenceDaoImpl dabDao;
	private AppCleaner dabDatabase;

	MapDabFragment mapFragment;
	DabAgenceFragment listFragment;
	
	/**
	 * Insertion order sets tab order: index 0 is the map and index 1 the list, matching the titles
	 * array.
	 */
	List<Fragment> fragments=new Vector<Fragment>();
	
	private void bindViews() {
		tabIndicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
	}

	/**
	 * Only valid after onCreate has built the list fragment; before that listFragment is null.
	 */
	public void forwardResult(AgenceDabParser result){
		listFragment.setAgences(result);
	}
	
	
	@Override
	protected int getContainerId() {
		return R.id.fragmentContainer;
	}

	public AgenceDaoImpl getDabDao() {
		return dabDao;
	}
	

	public AppCleaner getDatabaseHelper() {
		return dabDatabase;
	}
	
	@Override
	public void onBackPressed() {
		// Back leaves only when the menu is open. Otherwise the first press opens the menu.
		if (slidingMenu.isMenuShowing()) {
			super.onBackPressed();
		} else {

			slidingMenu.toggle();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {	
		// This is set before super.onCreate, so it already holds 9 while the base class runs.
		AppUtils.selectedIndex=9;
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_list_dab);
		bindViews();
	
		
		
		
		try {
			dabDatabase = AppCleaner.getInstance(this);
			dabDao = new AgenceDaoImpl();

		} catch (SQLException _e) {
			_e.printStackTrace();
		}


		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);

		mapFragment=(MapDabFragment) Fragment.instantiate(this, MapDabFragment.class.getName());
		  
		fragments.add(mapFragment);
		listFragment=(DabAgenceFragment) Fragment.instantiate(this, DabAgenceFragment.class.getName());
		fragments.add(listFragment);
		pagerAdapter=new IconTabPagerAdapter(getSupportFragmentManager(), fragments, new String[]{ getString(R.string.vue_map),getString(R.string.vue_liste)});
		viewPager.setAdapter(pagerAdapter);
		tabIndicator.setViewPager(viewPager);
	}



}
