/*
 * Runs Girls2 under Robolectric as a scripted session. It applies the SIM operator and network
 * from system properties, launches the activity, then runs each ;-separated command and prints one
 * line for it. Each line shows the command's return value or exception, any new dialog's title and
 * message, the last activity started with its text, the products granted so far, and whether the
 * activity is finishing. After each successful call the main looper is idled, so posted UI work
 * and handler messages finish before the results are read.
 */
package cn.actcap.ayc2;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.fentavik.Base;
import com.fentavik.Fentavik;
import com.fentavik.Fiap;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.NativeGame;

/**
 * The start: the host's part. It builds Girls2 as a launch would, then plays the native game from
 * -Dc2d="cmd args;cmd args;…": each command is a static method of Fentavik or a method of
 * Base.iap, or ok / no to press the latest dialog's positive / negative button. -Dsim=46000 sets
 * the SIM operator, -Dnet=off takes the network away. Run: mvn test -Dtest=Girls2Run -Dc2d=…
 */
@RunWith(RobolectricTestRunner.class)
public class Girls2Run {

	@Test
	public void run() {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		// An unset sim property gives an empty operator, which Base maps to 0.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
				.setSimOperator(System.getProperty("sim", ""));
		if ("off".equals(System.getProperty("net"))) {
			// A null active network is what the channel payment treats as offline.
			shadowOf((android.net.ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE))
					.setActiveNetworkInfo(null);
		}
		Girls2 activity = Robolectric.buildActivity(Girls2.class).setup().get();
		// Remembered so that only dialogs opened by a command are reported, not one left over from
		// the launch.
		Dialog shown = ShadowDialog.getLatestDialog();
		for (String command : System.getProperty("c2d", "").split(";")) {
			// Split on runs of spaces. An empty c2d yields one empty command, which matches no
			// method and prints a NoSuchMethodException.
			String[] words = command.trim().split(" +");
			String line = command.trim() + " -> ";
			try {
				line += call(words);
				shadowOf(Looper.getMainLooper()).idle();
			} catch (InvocationTargetException e) {
				// Reflection wraps the method's own exception, so its cause is printed instead.
				line += e.getCause();
			} catch (Exception e) {
				line += e;
			}
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog != null && dialog != shown) {
				line += " | dialog: " + shadowOf(dialog).getTitle()
						+ (dialog instanceof AlertDialog ? " / " + shadowOf((AlertDialog) dialog).getMessage() : "");
				shown = dialog;
			}
			Intent intent = null;
			// Drains the started-activity queue and keeps only the last intent, so each command
			// reports at most one page.
			for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null;) {
				intent = next;
			}
			if (intent != null) {
				// A share chooser carries the real SEND intent in EXTRA_INTENT, so its text is
				// read from there; other intents are read directly.
				Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
				line += " | intent: " + intent.getAction() + " " + intent.getData() + " "
						+ (inner != null ? inner : intent).getStringExtra(Intent.EXTRA_TEXT);
			}
			System.out.println(line + " | game got: " + NativeGame.granted
					+ (activity.isFinishing() ? " | finished" : ""));
		}
	}

	/**
	 * ok and no click a button on the latest dialog, which must be an AlertDialog. Any other word
	 * invokes the first public method of Fentavik, then Fiap, whose name matches and whose
	 * parameter count equals the number of remaining words. Instance methods run on Base.iap.
	 * Example: "c2d_pay 7" calls c2d_pay with the int 7.
	 */
	private static Object call(String[] words) throws Exception {
		if (words[0].equals("ok") || words[0].equals("no")) {
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			dialog.getButton(words[0].equals("ok") ? DialogInterface.BUTTON_POSITIVE
					: DialogInterface.BUTTON_NEGATIVE).performClick();
			return "pressed";
		}
		for (Class<?> owner : new Class<?>[] { Fentavik.class, Fiap.class }) {
			for (Method method : owner.getMethods()) {
				Class<?>[] types = method.getParameterTypes();
				if (method.getName().equals(words[0]) && types.length == words.length - 1) {
					Object[] args = new Object[types.length];
					for (int i = 0; i < types.length; i++) {
						// Int parameters are parsed and all others get the raw word; a non-number
						// throws NumberFormatException, which becomes the line's result.
						args[i] = types[i] == int.class ? (Object) Integer.parseInt(words[i + 1]) : words[i + 1];
					}
					return method.invoke(Modifier.isStatic(method.getModifiers()) ? null : Base.iap, args);
				}
			}
		}
		throw new NoSuchMethodException(words[0]);
	}
}
