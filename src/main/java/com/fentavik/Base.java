/*
 * Answers the native game's requests with Android services. It reads the SIM operator and package
 * facts, keeps per-day and rating flags, opens pages and a share chooser, shows ads through ad and
 * dialogs through Fiap, and grants products through NativeGame. Every method reads the statics set
 * in Girls2.onCreate, so none works before that. The flags live in the "base" SharedPreferences,
 * with dates stored as yyyyMMdd text. Restore asks Billing which one-time paycodes were paid and
 * replays the grant and message 6 for each.
 */
package com.fentavik;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

import standin.Ads;
import standin.Billing;
import standin.NativeGame;

/**
 * The statics behind Fentavik's c2d_* calls: Girls2 sets mActivity, ad and iap when it is created.
 */
public class Base {

	public static Activity mActivity;
	public static Ads ad;
	public static Fiap iap;

	private static final String[] SHIELDED_WORDS = { "管理员", "客服", "官方", "系统", "GM" };
	private static final String REDEEM_URL = "http://ayc2.example/redeem";
	private static final String CONTACT_URL = "mailto:service@ayc2.example";
	private static final String MORE_GAMES_URL = "http://games.example/";
	private static final String FACEBOOK_URL = "http://facebook.example/ayc2";
	private static final String PRIVACY_URL = "http://ayc2.example/privacy";
	/** The ids of the one-time items, those that Fiap's message 6 marks as bought. */
	private static final int[] ONE_TIME_IDS = { 7, 10, 11, 12, 13, 15, 16, 17 };

	/**
	 * Groups operator codes into 1, 2 or 3, and any other code, including an empty one, gives 0.
	 * String.valueOf turns a null operator into "null", which also falls to 0 instead of making
	 * the switch throw.
	 */
	public static int android_operator() {
		TelephonyManager tm = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
		switch (String.valueOf(tm.getSimOperator())) {
		case "46000":
		case "46002":
		case "46004":
		case "46007":
		case "46008":
			return 1;
		case "46003":
		case "46005":
		case "46011":
			return 2;
		case "46001":
		case "46006":
		case "46009":
			return 3;
		default:
			return 0;
		}
	}

	public static void android_alert(String title, String msg) {
		Fiap.showMessage(title, msg);
	}

	/**
	 * Matches a shielded word anywhere in the name, so "我是管理员" is caught. The check is
	 * case-sensitive, so "gm" passes.
	 */
	public static boolean equalsName(String name) {
		for (String word : SHIELDED_WORDS) {
			if (name.contains(word)) {
				return true;
			}
		}
		return false;
	}

	private static SharedPreferences prefs() {
		return mActivity.getSharedPreferences("base", Context.MODE_PRIVATE);
	}

	private static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/**
	 * The first call on a given day stores today's date and returns true, and later calls that day
	 * return false. Example: with "20000101" stored, today differs, so the result is true and the
	 * date is overwritten.
	 */
	public static boolean and_canEveryDay() {
		if (today().equals(prefs().getString("everyday", ""))) {
			return false;
		}
		prefs().edit().putString("everyday", today()).apply();
		return true;
	}

	/**
	 * Only reads the flag; showDayPopBox is what marks today, so the notice stays available until
	 * it is actually shown.
	 */
	public static boolean canShowPopBox() {
		return !today().equals(prefs().getString("popbox", ""));
	}

	public static void showDayPopBox() {
		prefs().edit().putString("popbox", today()).apply();
		Fiap.showMessage("每日公告", "欢迎回来！每天登录都有奖励等着你。");
	}

	/**
	 * Stays true until and_comment runs once, because the flag is saved before the market page is
	 * opened.
	 */
	public static boolean and_canComment() {
		return !prefs().getBoolean("commented", false);
	}

	public static void and_comment() {
		prefs().edit().putBoolean("commented", true).apply();
		view("market://details?id=" + mActivity.getPackageName());
	}

	public static void android_goShare() {
		share("我正在玩《Girls2》，快来一起玩吧！");
	}

	public static void android_goShare(int cquantity) {
		share("我在《Girls2》里获得了" + cquantity + "个奖励，快来一起玩吧！");
	}

	/**
	 * The SEND intent is wrapped in a chooser, so the text sits inside the chooser's EXTRA_INTENT.
	 */
	private static void share(String text) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		mActivity.startActivity(Intent.createChooser(intent, "分享"));
	}

	/**
	 * Replays each one-time id whose paycode Billing recorded as paid, then reports how many were
	 * found. Example: if only 7 was paid, the notice reads "已恢复1件商品".
	 */
	public static void android_restore() {
		int restored = 0;
		for (int id : ONE_TIME_IDS) {
			if (Billing.wasPaid(mActivity, Fiap.purchaseItemMap.get(id).getQudao_paycode())) {
				pay(id);
				// Message 6 marks the flag of INDEX, so it is handled at once for this id.
				Fiap.INDEX = id - 1;
				// The message is handled synchronously rather than sent. A queued message would
				// run after the loop and see only the last INDEX.
				Fiap.iapHandler.handleMessage(Message.obtain(Fiap.iapHandler, 6));
				restored++;
			}
		}
		Fiap.showMessage("提示", restored > 0 ? "已恢复" + restored + "件商品" : "没有可恢复的商品");
	}

	public static void showfull() {
		ad.show("插屏广告");
	}

	/**
	 * Gives 1 while the offer wall is ready and 0 from the moment it is shown until its dialog
	 * closes; the next two methods derive from it.
	 */
	public static int and_howManyQiang() {
		return ad.ready("积分墙") ? 1 : 0;
	}

	public static int and_canShowQiang() {
		return and_howManyQiang() > 0 ? 1 : 0;
	}

	public static boolean and_canshowOw() {
		return and_howManyQiang() > 0;
	}

	public static void android_open_ow() {
		ad.show("积分墙");
	}

	public static boolean and_canshowTV() {
		return ad.ready(Ads.VIDEO);
	}

	/**
	 * Free coins are offered exactly when a video ad is ready.
	 */
	public static boolean csfree() {
		return and_canshowTV();
	}

	public static int and_canShowGBA() {
		return ad.ready("GBA广告") ? 1 : 0;
	}

	public static void and_showGBA() {
		ad.show("GBA广告");
	}

	/**
	 * The app's own package is always installed, so the checked exception is rethrown unchecked.
	 */
	private static PackageInfo packageInfo() {
		try {
			return mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(),
					PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Read from the manifest's meta-data, which is why packageInfo requests GET_META_DATA.
	 */
	public static String android_get_umeng_channel() {
		return packageInfo().applicationInfo.metaData.getString("UMENG_CHANNEL");
	}

	public static String android_get_game_version() {
		return packageInfo().versionName;
	}

	/**
	 * The long version code is returned as text; for example, 1 gives "1".
	 */
	public static String android_get_game_code() {
		return String.valueOf(packageInfo().getLongVersionCode());
	}

	private static void view(String uri) {
		mActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
	}

	public static void android_redeem() {
		view(REDEEM_URL);
	}

	public static void and_goContact() {
		view(CONTACT_URL);
	}

	public static void and_mgame() {
		view(MORE_GAMES_URL);
	}

	public static void and_facebookAttention() {
		view(FACEBOOK_URL);
	}

	public static void android_goYinSi() {
		view(PRIVACY_URL);
	}

	/**
	 * runOnUiThread runs at once on the UI thread and posts from any other thread, so the dialog
	 * is always built there. Only the positive button finishes the activity; 取消 just dismisses.
	 */
	public static void and_exit_game() {
		mActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(mActivity).setTitle("退出游戏").setMessage("确定要退出游戏吗？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								mActivity.finish();
							}
						}).setNegativeButton("取消", null).show();
			}
		});
	}

	/**
	 * Each grant is logged before it reaches the game; restore above uses this for every recovered
	 * id.
	 */
	public static void pay(int id) {
		Log.i("Base", "pay " + id);
		NativeGame.pay(id);
	}
}
