/*
 * Keeps the activities registered through addActivity, so that exit can close them all at once.
 */
package com.app.unit;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

public class SysApplication {

	private static SysApplication instance;

	private final List<Activity> mList = new LinkedList<Activity>();

	private SysApplication() {
	}

	public static synchronized SysApplication getInstance() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	/**
	 * 添加Activity到容器中
	 */
	public synchronized void addActivity(Activity activity) {
		mList.add(activity);
	}

	/**
	 * 关闭所有已添加的Activity
	 */
	public synchronized void exit() {
		for (Activity activity : mList) {
			if (activity != null && !activity.isFinishing()) {
				activity.finish();
			}
		}
		mList.clear();
	}
}
