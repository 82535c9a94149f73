/*
 * Pages a ViewPager through a fixed list of prebuilt views. Each view is its own page key, so
 * isViewFromObject only compares identity. Views are added to the container on demand and removed
 * by position.
 */
package com.braravan.clinic.app.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {

	private List<View> views;

	public ViewPagerAdapter(List<View> views) {
		this.views = views;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {

		// Each view must have no parent yet, since the same object is added here and later removed
		// by position.
		collection.addView(views.get(position), 0);
		return views.get(position);
	}

	@Override
	public void destroyItem(ViewGroup collection, int position, Object view) {
		collection.removeView(views.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		if (views != null) {
			return views.size();
		}
		return 0;
	}

}
