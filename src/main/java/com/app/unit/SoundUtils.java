/*
 * One shared prompt tone for successful scans. init loads R.raw.ok into a SoundPool once; later
 * calls keep it. release frees the pool; the next success or init loads it again.
 */
package com.app.unit;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.example.dyacaapp.R;

public class SoundUtils {

	private static SoundUtils instance;

	private Context mContext;
	private SoundPool mSoundPool;
	private int mSoundId;

	private SoundUtils() {
	}

	public static synchronized SoundUtils getInstance() {
		if (instance == null) {
			instance = new SoundUtils();
		}
		return instance;
	}

	/**
	 * 加载扫描成功提示音
	 */
	public synchronized void init(Context context) {
		mContext = context.getApplicationContext();
		if (mSoundPool == null) {
			mSoundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
			mSoundId = mSoundPool.load(mContext, R.raw.ok, 1);
		}
	}

	/**
	 * 播放扫描成功提示音
	 */
	public synchronized void success() {
		if (mSoundPool == null && mContext != null) {
			// 已被 release，重新加载（加载完成前的这一次不会出声）
			init(mContext);
		}
		if (mSoundPool != null) {
			mSoundPool.play(mSoundId, 1, 1, 0, 0, 1);
		}
	}

	/**
	 * 释放提示音
	 */
	public synchronized void release() {
		if (mSoundPool != null) {
			mSoundPool.release();
			mSoundPool = null;
		}
	}
}
