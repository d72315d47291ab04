/*
 * Stand-in for the installer's shared data store. Each value is the Java system property of its
 * key, given to the run as -Dkey=value.
 */
package com.novell.application.install.util;

public class CpData {
	// the value stored under key, or null when there is none
	public static String getData(String key) {
		return key == null ? null : System.getProperty(key);
	}
}
