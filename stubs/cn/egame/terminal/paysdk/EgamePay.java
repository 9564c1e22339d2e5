// Stand-in for China Telecom's payment SDK: unpaid (error -1) unless a test sets answer (0 paid, 2 canceled).
package cn.egame.terminal.paysdk;

import android.app.Activity;

import java.util.Map;

public class EgamePay {
	public static int answer = 1;

	public static void init(Activity activity) {
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		if (answer == 0) {
			listener.paySuccess(params);
		} else if (answer == 2) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}
}
