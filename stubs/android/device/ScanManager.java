/*
 * Stand-in for the handheld's scanner SDK class android.device.ScanManager, a device library that
 * cannot be had here. It keeps the open flag and output mode the callers set; with no scan engine
 * here, it never decodes anything.
 */
package android.device;

public class ScanManager {

	private boolean open, decoding;
	private int outputMode;

	public void openScanner() {
		open = true;
	}

	public void switchOutputMode(int mode) {
		outputMode = mode;
	}

	/** No device parameter is stored on this host, so each of ids reads as null. */
	public String[] getParameterString(int[] ids) {
		return new String[ids.length];
	}

	public void stopDecode() {
		decoding = false;
	}
}
