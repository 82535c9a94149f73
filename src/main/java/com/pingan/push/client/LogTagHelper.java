package com.pingan.push.client;

/**
 * Provides a way to generate a log tag.
 */
public class LogTagHelper {

	/**
	 * Prefixes the simple name, e.g. NotificationService gives Androidpn_NotificationService.
	 */
	static public String buildTag(Class cls) {
		return "Androidpn_" + cls.getSimpleName();
	}

}
