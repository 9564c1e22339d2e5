// Stand-in for China Unicom's SDK: answers unpaid (2) unless a test sets answer (1 paid, 3 canceled).
package com.unicom.dcLoader;

import android.content.Context;
import android.util.Log;

public class Utils {
	private static final Utils _instance = new Utils();
	public static int answer = 2;

	public interface UnipayPayResultListener {
		public void PayResult(String paycode, int resultCode, int proport, String error);
	}

	public static Utils getInstances() {
		return _instance;
	}

	public void onPause(Context context) {
		Log.i("Utils", "onPause");
	}

	public void onResume(Context context) {
		Log.i("Utils", "onResume");
	}

	public void pay(Context context, String paycode, UnipayPayResultListener listener) {
		listener.PayResult(paycode, answer, 0, "未付款");
	}
}
