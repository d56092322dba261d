/*
 * Stand-in for the native game, which is not part of this project: it receives the id of each
 * paid product that Base.pay grants, logs it and keeps it.
 */
package standin;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class NativeGame {

	public static final List<Integer> granted = new ArrayList<Integer>();

	public static void pay(int id) {
		Log.i("NativeGame", "granted product " + id);
		granted.add(id);
	}
}
