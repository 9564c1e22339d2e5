/*
 * Shows a loading screen, fetches the forced carrier setting from a server on a background thread,
 * then launches AppActivity. The worker thread writes AppActivity.forceCarrier and forceCarrierId,
 * then posts MSG_UPDATE_TEXT to MainHandler. As a result, initLogoView runs on the main thread
 * only after the fetch has ended. initLogoView waits a short delay, and startGame then opens the
 * game and finishes this activity.
 */
package com.ixmevan.xiyou;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ixmevan.iap.HttpUtils;
import com.ixmevan.xiyou.test.R;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends Activity {

	private static final int MSG_UPDATE_TEXT = 1;
	private static final String TAG = "UpdateActivity";
	private static final String URL = "http://game-server.example:5550/xiyou/xiyou_update_info.php";
	MainHandler mMainHandler = null;    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mMainHandler = new MainHandler();
		Drawable drawable = getResources().getDrawable(R.drawable.bkcolor);
		getWindow().setBackgroundDrawable(drawable);
		setContentView(R.layout.update_activity);
		TextView textView = findViewById(R.id.title);
		textView.setText("正在加载...");

		// The logo stays hidden unless AppActivity reports a forced telecom channel; initLogoView
		// checks again after the fetch.
		if (!AppActivity.isForceTelecom()) {
			View logoLayout = findViewById(R.id.logo);
			logoLayout.setVisibility(View.INVISIBLE);
		}

		Log.i(TAG, "loading...");
		new Thread() {	// 读取当前强制运营商id
			@Override
			public void run() {
				try {
					parseCarrier();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Sent even after a JSONException, so the game still starts with whatever carrier
				// values were set before the failure.
				mMainHandler.sendEmptyMessage(MSG_UPDATE_TEXT);
			}
		}.start();
	}

	private void initLogoView() {
		Log.i(TAG, "initLogoView...");
		View logoLayout = findViewById(R.id.logo);
		TextView textView = findViewById(R.id.title);
        // Waits 10 ms normally, or 500 ms so the telecom logo is visible before the game starts.
        int delayTime = 10;
		if (AppActivity.isForceTelecom()) {
            delayTime = 500;
			logoLayout.setVisibility(View.VISIBLE);
			textView.setVisibility(View.INVISIBLE);
		}

		Handler mHandler = new Handler();
	    mHandler.postDelayed(new Runnable() {
	    
	        public void run() {
	    
	            startGame();
	        }
	    }, delayTime);
	}

	private void startGame() {
		Intent intent = new Intent(this, AppActivity.class);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
		finish();
	}


	private void parseCarrier() throws JSONException {
		Random r = new Random(System.currentTimeMillis());
		// The random t value gives each request a different query string.
		String param = "t="+String.valueOf(r.nextInt());
		String result = HttpUtils.sendGet(URL, param);
		JSONObject jsonObj = new JSONObject(result);

		/*
		 * 0: 联通支付请求
		 * 1: 电信支付请求
		 * 可通过修改id的数字选择通道，当强制参数设为true时，以上通道请求时将只走强制的通道。
		 */

		if (jsonObj != null) {
			boolean force = jsonObj.getBoolean("force");
			AppActivity.forceCarrier = force;
			if (AppActivity.forceCarrier) {
				int forceCarrierId = jsonObj.getInt("id");
				// An id of -1 keeps the existing forceCarrierId; a missing force or id key throws
				// JSONException.
				if(forceCarrierId != -1)
					AppActivity.forceCarrierId = forceCarrierId;
			}
		}
	}

	class MainHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_UPDATE_TEXT:
				initLogoView();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	}

}
