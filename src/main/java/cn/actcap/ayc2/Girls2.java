/*
 * Builds the game's activity: onCreate fills Base's statics with this activity, an Ads bound to it
 * and a Fiap, and each later Android life-cycle callback is passed on to every registered
 * LifeCycle. Fiap is the only listener registered here. It is added during onCreate, so its Create
 * is called directly, and the later callbacks reach it through the list in order of registration,
 * each after the superclass call.
 */
package cn.actcap.ayc2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fentavik.Base;
import com.fentavik.Fiap;

import java.util.ArrayList;
import java.util.List;

import standin.Ads;

/**
 * The game's activity. The native engine that draws the game is not part of this project; this
 * sets up Base for the c2d_* calls and hands the activity's life cycle on.
 */
public class Girls2 extends Activity {

	public interface LifeCycle {
		void Create();

		void ActivityResult(int requestCode, int resultCode, Intent data);

		void Destory();

		void Pause();

		void Restart();

		void Resume();

		void Start();

		void Stop();
	}

	/**
	 * A listener added after a callback has already fired gets only the callbacks that come after
	 * it.
	 */
	private final List<LifeCycle> lifeCycles = new ArrayList<LifeCycle>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first, since every Base helper reaches the activity through this static.
		Base.mActivity = this;
		Base.ad = new Ads(this);
		Base.iap = new Fiap();
		lifeCycles.add(Base.iap);
		// Called by hand because onCreate runs no loop over lifeCycles.
		Base.iap.Create();
	}

	@Override
	protected void onStart() {
		super.onStart();
		for (LifeCycle l : lifeCycles) {
			l.Start();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (LifeCycle l : lifeCycles) {
			l.Resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		for (LifeCycle l : lifeCycles) {
			l.Pause();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		for (LifeCycle l : lifeCycles) {
			l.Stop();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		for (LifeCycle l : lifeCycles) {
			l.Restart();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		for (LifeCycle l : lifeCycles) {
			l.Destory();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		for (LifeCycle l : lifeCycles) {
			l.ActivityResult(requestCode, resultCode, data);
		}
	}
}
