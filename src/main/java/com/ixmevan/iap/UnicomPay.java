/*
 * Forwards pause, resume and purchase requests to the unicom payment Utils singleton;
 * viewMoreGames does nothing and exitGame returns false. init must run first, because the stored
 * AppActivity is used for the pay call and the listener's toasts. A purchase remaps the fee index
 * and pads it into a three-digit pay code. It then reports success, failure or cancel to the game
 * through Cocos2dxHelper.
 */
package com.ixmevan.iap;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.ixmevan.xiyou.AppActivity;
import com.unicom.dcLoader.Utils;

import org.cocos2dx.lib.Cocos2dxHelper;

public class UnicomPay implements IAPInterface {
	private static String TAG_NAME = "UnicomPay";

    private AppActivity _context = null;

	@Override
	public void init(Activity context) {
		_context = (AppActivity)context;
	}

	@Override
	public void onPause(Activity context) {
		Utils.getInstances().onPause(context);
	}

	@Override
	public void onResume(Activity context) {
		Utils.getInstances().onResume(context);
	}

	@Override
	public void viewMoreGames(Activity context) {
	}

	@Override
	public boolean exitGame(Activity context) {
		return false;
	}

	@Override
	public void pay(String[] str) {
		int fee = Integer.parseInt(str[1]);
		// Rotates fees 12, 13 and 14 to 14, 12 and 13; other values pass through unchanged, and a
		// non-numeric str[1] throws NumberFormatException.
		switch(fee) {
		case 12:
			fee = 14;
			break;
		case 13:
			fee = 12;
			break;
		case 14:
			fee = 13;
			break;
		default:
			break;
		}	// 联通计费点重新映射
		
		// Zero-pads to three digits, so 7 gives 007 and 12, once remapped to 14, gives 014.
		String paycode = String.format("%03d", fee);
		Log.i(TAG_NAME, paycode);

		// 支付接口
		Utils.getInstances().pay(_context, paycode, new paylistener());
	}
	
	private class paylistener implements Utils.UnipayPayResultListener {

		@Override
		public void PayResult(String paycode, int resultCode, int proport, String error) {
			//resultCode =1 成功；resultCode =2 失败；resultCode =3 取消；
			switch (resultCode) {
			case 1:
				Toast.makeText(_context, "支付成功",Toast.LENGTH_LONG).show();
				Cocos2dxHelper.onPaySuccess(paycode);
				break;
			case 2:{
				String textStr = "支付失败：" + error + "，错误代码：" + paycode;
				Toast.makeText(_context, textStr,Toast.LENGTH_LONG).show();
				Cocos2dxHelper.onPayFailed(paycode);
				break;
			}
			case 3:
				Toast.makeText(_context, "支付已取消",Toast.LENGTH_LONG).show();
				Cocos2dxHelper.onPayFailed("PAYMENT_CANCELED");
				break;
			default:
				break;
			}

		}
		
	}
}
