package com.fentavik;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A spending limit per calendar month; this month's spend is kept in SharedPreferences and a new
 * month starts from 0.
 */
public class AntiAddiction {

	private static final int MONTHLY_LIMIT = 200;

	/** The price of the purchase in flight, set by Fiap's message 2 and added by message 3. */
	public int tmpMoney;
	private final SharedPreferences prefs;

	public AntiAddiction(Activity activity, String appid, String channel) {
		prefs = activity.getSharedPreferences("anti_" + appid, Context.MODE_PRIVATE);
	}

	private static String month() {
		return new SimpleDateFormat("yyyyMM").format(new Date());
	}

	private int spent() {
		return month().equals(prefs.getString("month", "")) ? prefs.getInt("spent", 0) : 0;
	}

	public boolean canpay(int price) {
		if (spent() + price > MONTHLY_LIMIT) {
			Fiap.showMessage("提示", "本月消费已达上限" + MONTHLY_LIMIT + "元，无法继续购买");
			return false;
		}
		return true;
	}

	public void addMoney(int money) {
		prefs.edit().putString("month", month()).putInt("spent", spent() + money).apply();
	}
}
