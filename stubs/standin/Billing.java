/*
 * Stand-in for the channel's billing service, which is not part of this project and can't be had
 * here. It makes no payment and answers unpaid; only test code sets it to paid, through the field
 * paid. What it has paid it remembers, as the service would, so that a restore can ask for it.
 */
package standin;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public final class Billing {

	private static boolean paid = false;

	public static boolean pay(Context context, String paycode, int price) {
		Log.i("Billing", "pay " + paycode + " at " + price + (paid ? ": paid" : ": not paid"));
		if (paid) {
			records(context).edit().putBoolean(paycode, true).apply();
		}
		return paid;
	}

	public static boolean wasPaid(Context context, String paycode) {
		return records(context).getBoolean(paycode, false);
	}

	private static SharedPreferences records(Context context) {
		return context.getSharedPreferences("billing_standin", Context.MODE_PRIVATE);
	}
}
