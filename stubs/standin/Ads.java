/*
 * Stand-in for the ad service behind Base.ad, which is not part of this project. It loads no ads:
 * each format is ready at once, and showing one uses it up until its placeholder, a dialog naming
 * it, is closed. The banner is a small solid bar with a word on it, shown and hidden.
 */
package standin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

public class Ads {

	/** The video format, shown by and_showTV and asked about by Base. */
	public static final String VIDEO = "视频广告";

	private final Activity activity;
	private final Set<String> inUse = new HashSet<String>();
	private TextView banner;

	public Ads(Activity activity) {
		this.activity = activity;
	}

	public boolean ready(String format) {
		return !inUse.contains(format);
	}

	public void show(final String format) {
		if (!inUse.add(format)) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				new AlertDialog.Builder(activity).setTitle(format).setMessage("广告占位")
						.setPositiveButton("关闭", null)
						.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface dialog) {
								inUse.remove(format);
							}
						}).show();
			}
		});
	}

	public void and_showTV() {
		show(VIDEO);
	}

	public void and_showAd() {
		setBanner(View.VISIBLE);
	}

	public void and_hideAd() {
		setBanner(View.GONE);
	}

	private void setBanner(final int visibility) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (banner == null) {
					banner = new TextView(activity);
					banner.setText("广告");
					banner.setTextColor(Color.WHITE);
					banner.setBackgroundColor(0xFF1565C0);
					banner.setGravity(Gravity.CENTER);
					activity.addContentView(banner, new FrameLayout.LayoutParams(
							ViewGroup.LayoutParams.MATCH_PARENT, 120, Gravity.BOTTOM));
				}
				banner.setVisibility(visibility);
				Log.i("Ads", visibility == View.VISIBLE ? "banner shown" : "banner hidden");
			}
		});
	}
}
