/*
 * Builds a lookup from display names to activity entries using two parallel string-array
 * resources, pairing items by index. Each entry turns a short activity name into a class name
 * under the app package's "activity" subpackage and loads that class only when first requested,
 * then caches it. Looking up a name that was never added returns null.
 */
package com.braravan.clinic.app.utils;

import android.content.res.Resources;
import android.net.Uri;

import com.braravan.clinic.app.WanjiaApplication;

import java.util.HashMap;

public class ActivityMap {
	public class ActivityEntry {
		private final String packageName;
		public Uri uri;
		public String name;
		public String activityName;
		public Class<?> activityClass;

		public ActivityEntry(String name,String activityName) {
			packageName = WanjiaApplication.getAppContext().getPackageName();
			this.name = "";
			this.activityName = "";
			this.activityClass = null;
			this.name = name;
			this.activityName = this.packageName + ".activity." + activityName;
		}

		private Class loadClass(String className) throws ClassNotFoundException {
			if (className != null) {
				return Class.forName(className);
			}
			return null;
		}

		public Class<?> getActivityClass() {
			if (this.activityClass == null) {
				try {
					this.activityClass = loadClass(this.activityName);
				} catch (Exception ext) {
					ext.printStackTrace();
					System.out.println("Error");
				}
			}
			return this.activityClass;
		}
	}

	private final HashMap<String, ActivityEntry> entries;

	public ActivityMap(int names_resid,int activities_resid) {
		this.entries = new HashMap<>();
		Resources res = WanjiaApplication.getAppContext().getResources();
		String[] names = res.getStringArray(names_resid);
		String[] activities = res.getStringArray(activities_resid);
		// If the arrays differ in length the map stays empty, and a repeated name keeps the entry
		// from its later index.
		if ((names != null)
				&& (activities != null)
				&& (names.length == activities.length)) {
			int count = names.length;
			for (int i = 0; i < count; ++i) {
				String name = names[i];
				String activity = activities[i];
				this.entries.put(name, new ActivityEntry(name,activity));
			}
		}
	}

	public ActivityEntry getEntry(String key) {
		return this.entries.get(key);
	}
}
