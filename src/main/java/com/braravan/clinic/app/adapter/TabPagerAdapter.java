package com.braravan.clinic.app.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.braravan.clinic.app.WanjiaApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Exactly one of resIds or titles is set, chosen by the constructor, and getCount and getPageTitle prefer resIds.
 * Fragments arrive separately via addFragment, so getItem(i) throws unless one was added for every tab.
 */
public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {
    private String[] titles;
    private List<Fragment> fragments;
    private int resIds[];

    public TabPagerAdapter(FragmentManager fm, int[] ids) {
        super(fm);
        resIds = ids;
        fragments = new ArrayList<Fragment>(ids.length);
    }

    public TabPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        this.titles = titles;
        fragments = new ArrayList<Fragment>(titles.length);
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public int getCount() {
        return resIds != null ? resIds.length : titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return resIds != null ? WanjiaApplication.getAppContext().getResources().getString(resIds[position]) : titles[position];
    }

}
