/*
 * Camera capture of a QR code or bar code. Preview frames are decoded one at a time on a
 * background thread with zxing, as taken and turned a quarter (the screen is portrait, the camera
 * frame landscape). The first code read is returned as the "result" extra with RESULT_OK; Back
 * closes the screen with no result.
 */
package com.example.dyacaapp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback {

	/**
	 * Set in surfaceCreated and cleared by closeCamera; the main-thread callbacks check it so a
	 * frame decoded after the surface is gone does not touch a released camera.
	 */
	private Camera camera;
	/**
	 * Used only on the single decode thread, so two decodes never share its state at once.
	 */
	private final MultiFormatReader reader = new MultiFormatReader();
	private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
	/**
	 * Brings decode results back to the main thread, where setResult, finish and camera calls are
	 * made.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait lock matches the 90 degree preview turn set in surfaceCreated.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_capture);
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.capture_preview);
		surfaceView.getHolder().addCallback(this);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			camera = Camera.open();
			camera.setPreviewDisplay(holder);
			// Turns only the on-screen preview; frames given to onPreviewFrame stay landscape,
			// hence the rotated second try in decode.
			camera.setDisplayOrientation(90);
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
					.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
			closeCamera();
			finish();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		if (camera != null) {
			camera.startPreview();
			// A one-shot callback delivers a single frame; the next is asked for only after a
			// decode fails, so frames never queue behind the decoder.
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		closeCamera();
	}

	/**
	 * 取到一帧后在后台解码；未识别出则再取下一帧
	 */
	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		// Read on the main thread before the hand-off; the lambda then needs only the size and the
		// frame.
		final Camera.Size size = cam.getParameters().getPreviewSize();
		decodeExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final String text = decode(data, size.width, size.height);
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (text != null) {
							setResult(RESULT_OK, new Intent().putExtra("result", text));
							finish();
						} else if (camera != null) {
							camera.setOneShotPreviewCallback(MipcaActivityCapture.this);
						}
					}
				});
			}
		});
	}

	/**
	 * Reads the luminance plane as delivered, then once more turned a quarter clockwise, and
	 * returns the first text found or null.
	 */
	private String decode(byte[] data, int width, int height) {
		String text = decode(new PlanarYUVLuminanceSource(data, width, height, 0, 0, width,
				height, false));
		if (text == null) {
			// 竖屏持握时条码在帧中是竖的，转 90 度再识别
			byte[] rotated = new byte[width * height];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// Source pixel (x, y) lands in row x, column height-1-y of a buffer height
					// wide; for width 4, height 2, pixel (0,0) goes to index 0*2+2-0-1 = 1.
					rotated[x * height + height - y - 1] = data[x + y * width];
				}
			}
			text = decode(new PlanarYUVLuminanceSource(rotated, height, width, 0, 0, height,
					width, false));
		}
		return text;
	}

	private String decode(PlanarYUVLuminanceSource source) {
		try {
			// A frame without a readable code throws a ReaderException and yields null.
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (ReaderException e) {
			return null;
		} finally {
			// Runs on success and failure alike, so each attempt starts from a fresh reader.
			reader.reset();
		}
	}

	private void closeCamera() {
		if (camera != null) {
			// The callback is cleared before stopping so no further frame reaches this screen.
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any decode still queued once the screen is gone.
		decodeExecutor.shutdownNow();
	}
}
