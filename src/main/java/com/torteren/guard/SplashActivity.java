/*
 * Shows the splash layout and reports the launch, then after 1500 ms opens the guide on a first
 * run or the main menu otherwise. onCreate must load prefs and the isFirstIn flag first, because
 * reportLaunch, sendMsgIfNeeded and delayToNextScreen all read them. Reports go out on new
 * BackgroundTaskThread instances with parameters from ClientInfo. SplashHandler carries the
 * delayed message back to openMainMenu or openGuide, and both of them finish this activity.
 */
package com.torteren.guard;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.google.a.a.a.p;
import com.torteren.guard.net.ActivityTracker;
import com.torteren.guard.net.BackgroundTaskThread;
import com.torteren.guard.net.ClientInfo;
import com.torteren.guard.net.NetworkUtil;
import com.torteren.guard.net.UninstallObserver;

/**
 * 应用启动页面处理逻辑
 */
public class SplashActivity extends Activity {
	private SharedPreferences prefs;
	/**
	 * False until onCreate reads the stored flag, and a missing key counts as a first run.
	 */
	private boolean isFirstIn = false;
	private boolean isSendMsg;
	private Handler handler = new SplashHandler(this);

	/**
	 * 上报启动状态
	 */
	private void reportLaunch() {

		// A first run and a later run send different event labels to the same endpoint.
		if (isFirstIn) {
			// 第一次使用，上报激活
			String params = ClientInfo.buildStatParams(this, "客户端启动", "激活");
			new BackgroundTaskThread(
					"https://stats.example/app/collect" + params, this).start();
		} else {
			String params = ClientInfo.buildStatParams(this, "客户端启动", "启动");
			new BackgroundTaskThread(
					"https://stats.example/app/collect" + params, this).start();

		}
		// Runs on every launch, not only the first, and passes the files directory, a ready-built
		// report URL and level 1.
		int level = 1;
		UninstallObserver.startWork(getFilesDir().getAbsolutePath(),
				"http://stats.example/app/collect"
						+ ClientInfo.buildStatParams(this, "卸载", "卸载完成"),
				level);

		// Only the first run schedules the alarm, because it repeats by itself once set.
		if (isFirstIn) {
			// 第一次使用,添加闹铃
			scheduleDailyAlarm();
		}
	}

	/**
	 * 每天闹铃提示--添加闹铃
	 */
	private void scheduleDailyAlarm() {

		// Implicit broadcast: any receiver for the MYALARMRECEIVER action gets the msg extra each
		// time the alarm fires.
		Intent my_intent = new Intent("MYALARMRECEIVER");
		my_intent.putExtra("msg", "你该打酱油了");
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, my_intent, 0);
		long firstime = System.currentTimeMillis();
		AlarmManager am = (AlarmManager) this
				.getSystemService(Context.ALARM_SERVICE);

		// 每1天
		// RTC_WAKEUP with a start time of now fires at once, then every 24 hours of wall-clock
		// time, waking the device if needed.
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstime, AlarmManager.INTERVAL_DAY, pi);
	}

	/**
	 * 启动页停留时间
	 */
	private void delayToNextScreen() {
		// 根据是否第一次运行决定跳转的页面
		if (!isFirstIn) {
			// 使用handler实现延时跳转
			handler.sendEmptyMessageDelayed(SplashHandler.GO_HOME, 1500);
		} else {
			handler.sendEmptyMessageDelayed(SplashHandler.GO_GUIDE, 1500);
		}
	}

	/**
	 * 网络可用且已设置标记时,记录留存
	 */
	private void sendMsgIfNeeded() {
		// A missing flag reads as false, so the retention report needs both a stored true and a
		// network connection.
		isSendMsg = prefs.getBoolean("isSendMsg", false);
		if (NetworkUtil.isConnected(this) && isSendMsg) {
			String params = ClientInfo.buildStatParams(this,
					"客户端启动", "留存");
			new BackgroundTaskThread(
					"https://stats.example/app/collect" + params, this).start();

			SharedPreferences.Editor editor = prefs.edit();
			// 标记已经记录
			editor.putBoolean("isSendMsg", true);
			editor.commit();
		}
	}

	/**
	 * 打开主菜单
	 */
	final void openMainMenu() {
		Intent intent = new Intent(this, MainMenuActivity.class);
		startActivity(intent);
		// Finishing removes the splash from the back stack, so Back does not return here.
		this.finish();
	}

	/**
	 * 打开guide页
	 */
	final void openGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
		this.finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		p.a(getApplicationContext());

		// 读取SharedPreferences中需要的数据
		prefs = getSharedPreferences("phone_guard",
				Activity.MODE_PRIVATE);
		// 判断程序是否第一次运行，如果是第一次运行则跳转到引导界面，否则跳转到主界面
		isFirstIn = prefs.getBoolean("isFirstIn", true);

		// Both calls rely on prefs and isFirstIn being set just above.
		reportLaunch();
		sendMsgIfNeeded();

		com.umeng.a.f.c(this);
		com.umeng.update.c.a(this);

		cn.a.a_2.b(getApplicationContext());
		cn.a.a_2.a(getApplicationContext());

		// 延时跳转
		delayToNextScreen();
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.a.f.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.a.f.b(this);

	}

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with unregister in onStop.
		ActivityTracker.register(this);

	}

	@Override
	protected void onStop() {
		super.onStop();
		ActivityTracker.unregister(this);
	}
}
