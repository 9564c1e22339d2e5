/*
 * Fetches url?param by HTTP GET and returns the whole response body as a string.
 */
package com.ixmevan.iap;

import android.util.Log;

import java.net.URL;
import java.util.Scanner;

public class HttpUtils {
	// GET url?param；连不上时返回 ""
	public static String sendGet(String url, String param) {
		try (Scanner in = new Scanner(new URL(url + "?" + param).openStream(), "UTF-8")) {
			// The \A delimiter matches only at input start, so next() returns the entire body; an
			// empty body throws and also yields "".
			return in.useDelimiter("\\A").next();
		} catch (Exception e) {
			Log.e("HttpUtils", "sendGet: " + e);
			return "";
		}
	}
}
