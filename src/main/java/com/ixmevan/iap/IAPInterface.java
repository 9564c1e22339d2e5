/*
 * Declares the lifecycle, exit, more-games and purchase hooks that each carrier payment class
 * implements for a game activity.
 */
package com.ixmevan.iap;

import android.app.Activity;

public interface IAPInterface {
	public void init(Activity context);
	public void onPause(Activity context);
	public void onResume(Activity context);
	public void viewMoreGames(Activity context);
	public boolean exitGame(Activity context);
	public void pay(String[] params);
}
