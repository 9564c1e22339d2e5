/*
 * Routes game lifecycle, exit, more-games and purchase requests to the telecom payment SDK and its
 * check tool. init must run first, because it stores the activity as AppActivity, and _Pay later
 * uses it for the SDK call and the toasts. A purchase builds a tools alias from the second request
 * element. The result goes back to the game through Cocos2dxHelper.
 */
package com.ixmevan.iap;

import android.app.Activity;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;
import cn.egame.terminal.sdk.log.EgameAgent;
import cn.play.dserv.CheckTool;
import cn.play.dserv.ExitCallBack;

import com.ixmevan.xiyou.AppActivity;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;

public class TeleComPay implements IAPInterface {
	private static String TAG_NAME = "TeleComPay";

    private AppActivity _context = null;


	@Override
	public void init(Activity context) {
		_context = (AppActivity)context;
		//解析预计费点
		EgamePay.init(context);
		//开启渠道号检测功能
		CheckTool.init(context);
	}

	@Override
	public void onPause(Activity context) {
		//统计时间调用
		EgameAgent.onPause(context);
	}

	@Override
	public void onResume(Activity context) {
		//统计时间统计
		EgameAgent.onResume(context);
	}

	@Override
	public void viewMoreGames(Activity context) {
		context.runOnUiThread(new Runnable() {

			public void run() {
				CheckTool.more(context);
			}
		});
	}

	@Override
	public boolean exitGame(Activity context) {
		// Returns true as soon as the SDK exit dialog is requested; the game quits only if the
		// user confirms through the exit callback, and cancel does nothing.
		CheckTool.exit(context, new ExitCallBack() {
			@Override
			public void exit() {
				Cocos2dxHelper.exitGame();
			}

			@Override
			public void cancel() {
			}
		});
		return true;
	}
	
	@Override
	public void pay(String[] str) {
		// Only str[1] is read, so the array needs at least two elements; for example, a value of 5
		// becomes the alias TOOL5.
		String toolsAlias = "TOOL" + str[1];
		HashMap<String, String> map = new HashMap<String, String>(); 
		map.put("toolsAlias", toolsAlias ); 
		_Pay(map);
	}
	
	private void _Pay(HashMap<String, String> map) {
		EgamePay.pay(_context, map, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				//支付成功
				Toast.makeText(_context, "支付成功",
						Toast.LENGTH_LONG).show();
				Cocos2dxHelper.onPaySuccess(params.get("toolsAlias"));
			}
			@Override
			public void payFailed(Map<String, String> params, int errorCode) {
				String textStr = params.get("toolsAlias") + "支付失败：错误代码：" + errorCode;
				Toast.makeText(_context, textStr,
						Toast.LENGTH_LONG).show();
				Cocos2dxHelper.onPayFailed(params.get("toolsAlias"));
			}
			@Override
			public void payCancel(Map<String, String> params) {
				Toast.makeText(_context, "支付已取消",
						Toast.LENGTH_LONG).show();
				// A cancel reports the fixed PAYMENT_CANCELED marker rather than the alias.
				Cocos2dxHelper.onPayFailed("PAYMENT_CANCELED");
			}
		});
	}
}
