/*
 * Checks each native entry point against a freshly launched Girls2 under Robolectric. Results are
 * read from dialogs, started intents, SharedPreferences, NativeGame.granted and the banner view.
 * NativeGame.granted and Fiap.pro7used are statics, so both are reset before each test, and after
 * each test Billing is set back to unpaid. Dialog checks idle the main looper first, because some
 * dialogs are posted with runOnUiThread.
 */
package com.fentavik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;

import cn.actcap.ayc2.Girls2;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Billing;
import standin.NativeGame;

/** Each job as the native game calls it through Fentavik, on Girls2 as a launch builds it. */
@RunWith(RobolectricTestRunner.class)
public class FentavikTest {

	private Girls2 activity;

	@Before
	public void launch() {
		NativeGame.granted.clear();
		Fiap.pro7used = false;
		// setup() drives the activity through create, start and resume, so Fiap is created and
		// started before any test body runs.
		activity = Robolectric.buildActivity(Girls2.class).setup().get();
	}

	@After
	public void unpaid() throws Exception {
		setPaid(false);
	}

	/** Test code alone sets the billing stand-in to paid. */
	private static void setPaid(boolean paid) throws Exception {
		// Billing has no setter, so the private static field is written by reflection, with a null
		// target because the field is static.
		Field field = Billing.class.getDeclaredField("paid");
		field.setAccessible(true);
		field.set(null, paid);
	}

	private static String dialog() {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return shadowOf(dialog).getTitle() + "/" + shadowOf(dialog).getMessage();
	}

	private static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Each call removes one intent from the started queue, so consecutive calls return intents in
	 * the order they were started.
	 */
	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	private SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void startBuildsCatalogueAndSpendingLimit() {
		assertEquals(16, Fiap.purchaseItemMap.size());
		assertNotNull(Fiap.anti);
	}

	@Test
	public void operatorFollowsTheSim() {
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// The empty operator is the unmatched case and must give 0.
		String[] sims = { "46002", "46011", "46009", "" };
		for (int i = 0; i < sims.length; i++) {
			shadowOf(tm).setSimOperator(sims[i]);
			assertEquals(new int[] { 1, 2, 3, 0 }[i], Fentavik.c2d_get_operator());
		}
	}

	@Test
	public void alertShowsADialog() {
		Fentavik.c2d_alert("标题", "内容");
		assertEquals("标题/内容", dialog());
	}

	@Test
	public void nameShieldFindsAShieldedWord() {
		assertTrue(Fentavik.c2d_NameShield("我是管理员"));
		assertFalse(Fentavik.c2d_NameShield("小花"));
	}

	@Test
	public void dailyRewardOncePerDay() {
		assertTrue(Fentavik.c2d_canEveryDay());
		assertFalse(Fentavik.c2d_canEveryDay());
		// Storing an old date stands for a new day without changing the clock.
		prefs("base").edit().putString("everyday", "20000101").apply();
		assertTrue(Fentavik.c2d_canEveryDay());
	}

	@Test
	public void dailyNoticeOncePerDay() {
		assertTrue(Fentavik.everyDayPopBoxOnOff());
		Fentavik.everyDayPopBox();
		assertTrue(dialog().startsWith("每日公告/"));
		assertFalse(Fentavik.everyDayPopBoxOnOff());
		prefs("base").edit().putString("popbox", "20000101").apply();
		assertTrue(Fentavik.everyDayPopBoxOnOff());
	}

	@Test
	public void rateOnceOnTheMarketPage() {
		assertTrue(Fentavik.c2d_canComment());
		Fentavik.c2d_comment();
		// The expected id is the test application's package name.
		assertEquals("market://details?id=cn.actcap.ayc2", started().getDataString());
		assertFalse(Fentavik.c2d_canComment());
	}

	@Test
	public void shareSendsTextWithTheQuantity() {
		Fentavik.c2d_goShare(5);
		// Sharing wraps SEND in a chooser, so the text is checked on the inner intent.
		Intent send = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("5"));
		Fentavik.c2d_goShare();
		assertNotNull(started());
	}

	@Test
	public void buyUnpaidGrantsAndSpendsNothing() {
		Fentavik.c2d_pay(1);
		// Billing answers unpaid by default, so the notice names the item and nothing is granted
		// or added to the spend.
		assertEquals("提示/购买5000金币失败", dialog());
		assertEquals(Collections.emptyList(), NativeGame.granted);
		assertEquals(0, prefs("anti_ayc2").getInt("spent", 0));
	}

	@Test
	public void buyPaidGrantsOnceAndCountsTheSpend() throws Exception {
		setPaid(true);
		Fentavik.c2d_pay(7);
		assertEquals("提示/成功购买打工双倍金币!", dialog());
		assertEquals(Arrays.asList(7), NativeGame.granted);
		// Item 7 costs 30, and this amount is added to the month's spend once payment succeeds.
		assertEquals(30, prefs("anti_ayc2").getInt("spent", 0));
		assertTrue(Fiap.pro7used);

		// A second purchase of a one-time item is refused and grants nothing more.
		Fentavik.c2d_pay(7);
		assertEquals("提示/您已获得此商品！", dialog());
		assertEquals(Arrays.asList(7), NativeGame.granted);
	}

	@Test
	public void buyStopsAtTheMonthlyLimitUntilANewMonth() {
		// 190 plus item 3's price exceeds 200, so the purchase is refused; this holds for any
		// price above 10.
		Fiap.anti.addMoney(190);
		Fentavik.c2d_pay(3);
		assertTrue(dialog().contains("上限"));
		// An older stored month makes the spend read as 0, so the same purchase passes the limit
		// and reaches Billing, which fails because it is unpaid.
		prefs("anti_ayc2").edit().putString("month", "200001").apply();
		Fentavik.c2d_pay(3);
		assertEquals("提示/购买20000金币失败", dialog());
	}

	@Test
	public void buyWithoutNetworkOffersWifiSettings() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
		// With no network the payment sends message 0, whose dialog offers Wi-Fi settings on its
		// positive button.
		Fentavik.c2d_pay(1);
		assertEquals("提示/检查不到网络", dialog());
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
	}

	@Test
	public void priceOfAProduct() {
		assertEquals("6", Fentavik.c2d_get_price(12));
	}

	@Test
	public void restoreGrantsWhatWasPaid() throws Exception {
		// Nothing has been paid yet, so no one-time item is found.
		Fentavik.c2d_restore();
		assertEquals("提示/没有可恢复的商品", dialog());
		setPaid(true);
		Fentavik.c2d_pay(7);
		dialog();
		// Only Billing's record of the payment remains, so restore alone must bring back both the
		// grant and the flag.
		NativeGame.granted.clear();
		Fiap.pro7used = false;

		Fentavik.c2d_restore();
		assertEquals("提示/已恢复1件商品", dialog());
		assertEquals(Arrays.asList(7), NativeGame.granted);
		assertTrue(Fiap.pro7used);
	}

	@Test
	public void timeBoxBuysProduct18() throws Exception {
		setPaid(true);
		Base.iap.BuytimeBox();
		assertEquals("提示/成功购买泳衣礼包!", dialog());
		assertEquals(Arrays.asList(18), NativeGame.granted);
	}

	@Test
	public void bannerShowsAndHides() {
		Fentavik.c2d_showAd();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The banner is added to the content view last, so it is the final child.
		View banner = content.getChildAt(content.getChildCount() - 1);
		assertEquals(View.VISIBLE, banner.getVisibility());
		Fentavik.c2d_hideAd();
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void interstitialShowsItsPlaceholder() {
		Fentavik.c2d_ShowInterstitialAd();
		assertTrue(dialog().startsWith("插屏广告/"));
	}

	@Test
	public void offerWallIsUsedUpUntilClosed() {
		assertEquals(1, Fentavik.c2d_howManyqiang());
		Fentavik.c2d_showWhichQiang(1);
		assertTrue(dialog().startsWith("积分墙/"));
		// While the wall's dialog is open its format is in use, so both checks report it
		// unavailable until the dialog is closed.
		assertEquals(0, Fentavik.c2d_canShowQiang());
		assertFalse(Fentavik.c2d_canshowOw());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(Fentavik.c2d_canshowOw());
	}

	@Test
	public void videoAndFreeCoin() {
		assertTrue(Fentavik.c2d_freeCoin());
		Fentavik.c2d_showTV();
		assertTrue(dialog().startsWith("视频广告/"));
		// Showing the video uses it up, as with the other ad formats.
		assertFalse(Fentavik.c2d_canshowTV());
	}

	@Test
	public void gbaAd() {
		assertEquals(1, Fentavik.c2d_canShowGBA());
		Fentavik.c2d_showGBA();
		assertTrue(dialog().startsWith("GBA广告/"));
		assertEquals(0, Fentavik.c2d_canShowGBA());
	}

	@Test
	public void appFactsFromTheManifest() {
		// These values come from the test build's manifest.
		assertEquals("taptap", Fentavik.c2d_get_umeng_channel());
		assertEquals("1.0", Fentavik.c2d_get_game_version());
		assertEquals("1", Fentavik.c2d_get_game_code());
	}

	@Test
	public void linksOpenTheirPages() {
		Fentavik.c2d_redeem();
		Fentavik.c2d_goContact();
		Fentavik.c2d_moregames();
		Fentavik.c2d_facebookAttention();
		Fentavik.c2d_goYinsi();
		// Five pages were opened and are read back in order; each must be a view of an .example
		// page or mail address.
		for (int i = 0; i < 5; i++) {
			Intent intent = started();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertTrue(intent.getDataString().matches("(http://|mailto:.*@)[a-z0-9.]+\\.example(/.*)?"));
		}
	}

	@Test
	public void exitFinishesOnYesOnly() {
		Fentavik.c2d_exit_game();
		dialog();
		// The negative button only dismisses the dialog, so the activity keeps running.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		Fentavik.c2d_exit_game();
		dialog();
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fixedAnswers() {
		// Fixed answers that depend on no device state.
		assertEquals(1, Fentavik.c2d_get_ismusic());
		assertEquals(0, Fentavik.c2d_monthNumsShowAds());
		assertEquals(4, Fentavik.c2d_qudao());
		assertEquals(1, Fentavik.c2d_isGameExitAlert());
	}
}
