// Stand-in for the cocos2d-x engine: logs what the game's C++ side would be told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	public static void exitGame() {
		Cocos2dxActivity.sContext.finish();
	}

	public static void onPaySuccess(String id) {
		Log.i("Cocos2dxHelper", "onPaySuccess " + id);
	}

	public static void onPayFailed(String id) {
		Log.i("Cocos2dxHelper", "onPayFailed " + id);
	}
}
