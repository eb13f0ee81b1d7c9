/*
 * Serves fragments to a ViewPager by position from a list shared with the caller. addFragment
 * appends and notifies so the pager sees the new count; adding to the list directly needs a
 * notifyDataSetChanged call as well.
 */
package com.evnora.phone.main.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager的页面适配器，每页一个Fragment
 */
public class FragAdapter extends FragmentPagerAdapter {

	private ArrayList<Fragment> fragments;

	public FragAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	public void addFragment(Fragment fragment) {
		fragments.add(fragment);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
