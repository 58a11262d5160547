/*
 * Runs one DownUtil request off the UI thread and hands its result to the listener on the main
 * thread. All tasks go through one shared single-thread queue, so answers come back in the order
 * the requests were sent, whichever thread sent them. Each request may take at most TIME_LIMIT
 * seconds; past that Constants.timeout is set and the listener gets a null result.
 */
package com.app.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.data.Constants;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class WebTask {

	/** 请求超时时间（秒） */
	private static final long TIME_LIMIT = 30;
	/** 按发送顺序逐个处理请求的队列 */
	private static final ExecutorService QUEUE = Executors.newSingleThreadExecutor();
	/** 实际执行请求的线程，超时的请求留在这里自行结束，不挡住后面的请求 */
	private static final ExecutorService WORKERS = Executors.newCachedThreadPool();

	private final int mFlags;
	private final WebTaskListener mListener;

	private WebTask(int flags, WebTaskListener listener) {
		mFlags = flags;
		mListener = listener;
	}

	public static WebTask newTask(int flags, WebTaskListener listener) {
		return new WebTask(flags, listener);
	}

	/**
	 * url 交给 DownUtil.requestObject(flags, url)；结果在主线程回调 onTaskComplete。
	 */
	public void execute(final Object url, Context context) {
		QUEUE.execute(new Runnable() {
			@Override
			public void run() {
				Future<Object> future = WORKERS.submit(new Callable<Object>() {
					@Override
					public Object call() {
						return DownUtil.requestObject(mFlags, url);
					}
				});
				Object result = null;
				boolean timeUp = false;
				boolean error = false;
				try {
					result = future.get(TIME_LIMIT, TimeUnit.SECONDS);
				} catch (TimeoutException e) {
					future.cancel(true);
					timeUp = true;
				} catch (Exception e) {
					e.printStackTrace();
					error = true;
				}
				deliver(result, timeUp, error);
			}
		});
	}

	private void deliver(final Object result, final boolean timeUp, final boolean error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (timeUp) {
					// 在主线程上设置，与调用方在 onTaskComplete 中的读取和复位同一线程
					Constants.timeout = true;
					mListener.onTaskTimeUp(mFlags);
				}
				if (error) {
					mListener.onTaskError(mFlags);
				}
				mListener.onTaskComplete(mFlags, result);
			}
		});
	}
}
