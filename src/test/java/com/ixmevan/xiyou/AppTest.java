/*
 * Robolectric tests that run the splash against a local update server, then the game activity with
 * each carrier's stub SDK, checking carrier forcing, fee codes, toasts and native callbacks, and
 * that lifecycle, more-games and exit calls reach the carrier. Static flags on AppActivity and the
 * stub SDKs outlive a test, so launch resets the carrier flags and tests put stub answers back.
 */
package com.ixmevan.xiyou;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.view.View;
import android.widget.TextView;

import cn.egame.terminal.paysdk.EgamePay;

import com.ixmevan.server.UpdateServer;
import com.ixmevan.xiyou.test.*;
import com.unicom.dcLoader.Utils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	// The splash, the update server answering once it is up (null: none), until the carrier is read.
	private UpdateActivity launch(String answer) throws Exception {
		AppActivity.forceCarrier = false;
		AppActivity.forceCarrierId = 0;
		UpdateServer server = new UpdateServer(answer);
		UpdateActivity splash;
		// The server handler takes this same lock before answering, so no response arrives until
		// the log is cleared and the splash is set up.
		synchronized (server) {
			if (answer == null) {
				// With no answer, the server is stopped before the splash starts, so the request
				// cannot connect.
				server.stop();
			}
			ShadowLog.clear();
			splash = Robolectric.buildActivity(UpdateActivity.class).setup().get();
		}
		// Polls at most 500 times at 10 ms (about 5 s), idling the main looper each time, until
		// the tag has two log entries.
		for (int i = 0; i < 500 && ShadowLog.getLogsForTag("UpdateActivity").size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(getMainLooper()).idle();
		}
		server.stop();
		// Any answered request must carry a query starting with t=.
		assertTrue(answer == null || server.query.startsWith("t="));
		return splash;
	}

	private Intent startedAfter(UpdateActivity splash, long ms) {
		// Advances the paused main looper's clock by ms so delayed tasks run, then takes the next
		// started activity or null.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
		return shadowOf(splash).getNextStartedActivity();
	}

	@Test
	public void forcedTelecomShowsLogoThenStartsGame() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof XiyouApp);
		UpdateActivity splash = launch("{\"force\":true,\"id\":1}");
		TextView title = splash.findViewById(R.id.title);
		assertEquals("正在加载...", title.getText().toString());
		assertEquals(View.VISIBLE, splash.findViewById(R.id.logo).getVisibility());
		assertEquals(View.INVISIBLE, title.getVisibility());
		// The forced logo shows for 500 ms: nothing has started at 499 ms, and the game starts at
		// 500.
		assertNull(startedAfter(splash, 499));
		assertEquals(AppActivity.class.getName(), startedAfter(splash, 1).getComponent().getClassName());
		assertEquals(R.anim.fade_out, shadowOf(splash).getPendingTransitionExitAnimationResourceId());
		assertTrue(splash.isFinishing());
		System.out.println("splash: " + title.getText() + ", forceCarrierId " + AppActivity.forceCarrierId
			+ ", Telecom logo, then AppActivity");
	}

	@Test
	public void defaultsStandUnlessForcedWithId() throws Exception {
		// Without force, id 1 is ignored: no logo, the game starts within 10 ms, and the id stays
		// 0.
		UpdateActivity splash = launch("{\"force\":false,\"id\":1}");
		assertEquals(View.INVISIBLE, splash.findViewById(R.id.logo).getVisibility());
		assertTrue(startedAfter(splash, 10) != null && AppActivity.forceCarrierId == 0);
		// Forced with id -1, the flag is set but the id stays 0.
		launch("{\"force\":true,\"id\":-1}");
		assertTrue(AppActivity.forceCarrier && AppActivity.forceCarrierId == 0);
		assertNotNull(startedAfter(launch(null), 10));
	}

	private ActivityController<AppActivity> game(int carrierId) {
		// onCreate reads this id to choose the back end, so it is set before setup.
		AppActivity.forceCarrierId = carrierId;
		return Robolectric.buildActivity(AppActivity.class).setup();
	}

	private String pay(String fee) {
		ShadowLog.clear();
		AppActivity.pay(new String[] { "pay", fee });
		// runOnUiThread called on the main thread runs at once, so the first log entry is this
		// purchase's result.
		return ShadowLog.getLogsForTag("Cocos2dxHelper").get(0).msg;
	}

	@Test
	public void unicomRemapsFeePoints() {
		game(0);
		// Unicom codes fee 12 as 014, 13 as 012, 14 as 013 and 5 as 005; the stub's default answer
		// fails.
		assertEquals("onPayFailed 014", pay("12"));
		assertEquals("支付失败：未付款，错误代码：014", ShadowToast.getTextOfLatestToast());
		assertEquals("onPayFailed 012", pay("13"));
		assertEquals("onPayFailed 013", pay("14"));
		assertEquals("onPayFailed 005", pay("5"));
		Utils.answer = 1;
		assertEquals("onPaySuccess 014", pay("12"));
		Utils.answer = 3;
		assertEquals("onPayFailed PAYMENT_CANCELED", pay("12"));
		Utils.answer = 2;
	}

	@Test
	public void telecomPaysToolAlias() {
		game(1);
		// Telecom sends fee 3 as TOOL3; the stub's default answer fails with code -1.
		assertEquals("onPayFailed TOOL3", pay("3"));
		assertEquals("TOOL3支付失败：错误代码：-1", ShadowToast.getTextOfLatestToast());
		EgamePay.answer = 0;
		assertEquals("onPaySuccess TOOL3", pay("3"));
		EgamePay.answer = 1;
	}

	private void answerExitDialog(int button) {
		assertTrue(AppActivity.exitGame());
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void exitMoreGamesPauseAndResumeThroughCarrier() {
		// Setup resumes, so Utils logs onResume first and this pause second; Unicom's exitGame
		// returns false.
		game(0).pause();
		AppActivity.viewMoreGames();
		assertFalse(AppActivity.exitGame());
		assertEquals("onPause", ShadowLog.getLogsForTag("Utils").get(1).msg);
		AppActivity activity = game(1).pause().resume().get();
		// Resume from setup, then pause and resume, make three EgameAgent entries.
		assertEquals(3, ShadowLog.getLogsForTag("EgameAgent").size());
		AppActivity.viewMoreGames();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
		answerExitDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		// The positive button leads to the activity finishing; the negative one left it running.
		answerExitDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
