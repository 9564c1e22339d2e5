/*
 * The game's activity: at creation it picks a carrier billing back end and forwards lifecycle
 * events to it, while static methods called from native code pass purchases, the more-games entry
 * and exit requests to the same back end.
 */
package com.ixmevan.xiyou;

import android.os.Bundle;

import com.ixmevan.iap.IAPInterface;
import com.ixmevan.iap.TeleComPay;
import com.ixmevan.iap.UnicomPay;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	// 0: 联通, 1: 电信
	public static boolean forceCarrier = false;
	public static int forceCarrierId = 0;

	private static AppActivity _instance;
	/**
	 * Both statics are set in onCreate, so the static entry points below must not run before the
	 * activity is created.
	 */
	private static IAPInterface _iap;

	public static boolean isForceTelecom() {
		return forceCarrier && forceCarrierId == 1;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		_instance = this;
		// An id of 1 selects Telecom and any other value Unicom; forceCarrier is not consulted
		// here.
		_iap = forceCarrierId == 1 ? new TeleComPay() : new UnicomPay();
		_iap.init(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		_iap.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		_iap.onResume(this);
	}

	// 游戏 C++ 部分通过 JNI 调用
	public static void pay(final String[] params) {
		// The purchase runs on the UI thread rather than on the calling thread.
		_instance.runOnUiThread(new Runnable() {
			public void run() {
				_iap.pay(params);
			}
		});
	}

	public static void viewMoreGames() {
		_iap.viewMoreGames(_instance);
	}

	public static boolean exitGame() {
		return _iap.exitGame(_instance);
	}
}
