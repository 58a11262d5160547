package com.app.net;

/**
 * 网络请求回调：WebTask 在主线程上按请求顺序调用。
 */
public interface WebTaskListener {

	/** 请求超时（随后仍会以 null 结果调用 onTaskComplete） */
	void onTaskTimeUp(int flags);

	/** 请求被取消 */
	void onTaskCanceled(int flags);

	/** 请求完成，obj 为 DownUtil.requestObject 的结果，失败或超时为 null */
	void onTaskComplete(int flags, Object obj);

	/** 请求出错（随后仍会以 null 结果调用 onTaskComplete） */
	void onTaskError(int flags);
}
