/*
 * Android activity hosting the game: onCreate stacks a full-screen WiEngine GL view under a
 * top-left banner ad, loads settings and audio, and registers for director callbacks. The first
 * onSurfaceChanged builds the HomeScene and starts the director with it. onResume and onPause pair
 * up the wake lock, the ad-visibility poller and director resume and pause, and onDestroy saves
 * settings before ending the director.
 */
package com.dorbevex.game.pandarunner;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.PowerManager.WakeLock;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.tapjoy.TapjoyConnect;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Scene;
import com.wiyun.engine.opengl.WYGLSurfaceView;

public class PandaRunner extends Activity implements
		Director.IDirectorLifecycleListener {
	static {
		// Loaded in a static block so the native libraries are in place before onCreate builds the
		// GL view.
		System.loadLibrary("xml2");
		System.loadLibrary("wiengine");
	}

	protected WYGLSurfaceView mGLSurfaceView;
	private boolean mStarted;
	public static AdView adView;
	private Handler handler = new Handler();
	/**
	 * Re-posts itself first, then every 200 ms matches the banner's visibility to
	 * Settings.isAdDisplay; it runs only between onResume and onPause.
	 */
	private Runnable task = new Runnable() {
		public void run() {
			handler.postDelayed(this, 200);

			if (Settings.isAdDisplay) {
				if (adView.getVisibility() == View.GONE) {
					adView.setVisibility(View.VISIBLE);
				}
			} else {
				if (adView.getVisibility() == View.VISIBLE) {
					adView.setVisibility(View.GONE);
				}
			}
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 全屏
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Android requires window features to be requested before setContentView, which comes
		// below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// wiengine
		mGLSurfaceView = new WYGLSurfaceView(this, isTransparent());
		// 广告
		RelativeLayout layout = new RelativeLayout(this);
		setContentView(layout);
		layout.addView(mGLSurfaceView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		layout.addView(adView, lp);

		Director.getInstance().setDisplayFPS(false);
		Director.getInstance().addLifecycleListener(this); // 注册初始化监听事件
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// FULL_WAKE_LOCK keeps the screen on; it is acquired in onResume and released in onPause,
		// so it is held only while the activity is in front.
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"GLGame");
		// 读取设置及各种数据
		Settings.load(this);
		// 音乐预加载
		Audio.preload();

		// google
		AdRequest adr = new AdRequest();
		adView.loadAd(adr);

		TapjoyConnect.requestTapjoyConnect(this,
				"YOUR_TAPJOY_APP_ID",
				"YOUR_TAPJOY_SECRET_KEY");

	}

	// request透明与否
	protected boolean isTransparent() {
		return false;
	}

	// 创建显示内容
	protected void createScene() {
		mScene = new HomeScene();
	}

	protected Scene mScene;

	@Override
	public void onDirectorEnded() {
	}

	@Override
	public void onDirectorPaused() {
	}

	@Override
	public void onDirectorResumed() {
	}

	@Override
	public void onDirectorScreenCaptured(String arg0) {
	}

	@Override
	public void onSurfaceChanged(int arg0, int arg1) {
		// The flag starts the scene only on the first surface change; later size changes or
		// surface recreation do not restart the game.
		if (!mStarted) { // 程序运行后运行代码
			mStarted = true;
			createScene();
			Director.getInstance().runWithScene(mScene);
		}
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	private WakeLock wakeLock;

	@Override
	protected void onPause() {
		super.onPause();
		wakeLock.release();
		// 暂停广告
		handler.removeCallbacks(task);
		// 暂停引擎
		Director.getInstance().pause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		wakeLock.acquire();
		// 重新广告
		handler.post(task);
		// resume
		Director.getInstance().resume();
	}

	@Override
	protected void onDestroy() {
		// Settings are saved before the ad and the director are torn down.
		Settings.save();
		adView.destroy();
		Director.getInstance().end();
		super.onDestroy();
	}

}
