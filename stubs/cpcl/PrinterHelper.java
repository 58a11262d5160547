/*
 * Stand-in for the Bluetooth CPCL label printer SDK (cpcl.PrinterHelper), a device library that
 * cannot be had here. portOpenBT remembers the printer's address; the drawing calls add CPCL lines
 * to the label being built, and Print hands the finished label, one String of lines, to printed.
 */
package cpcl;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PrinterHelper {

	public static final String TEXT = "TEXT";
	public static final String TEXT270 = "TEXT270";
	public static final String BARCODE = "BARCODE";
	public static final String VBARCODE = "VBARCODE";
	public static final String LEFT = "LEFT";
	public static final String code128 = "128";

	/** Address of the printer the port is open to, null until portOpenBT succeeds. */
	public static String address;
	/** Every label Print has sent, oldest first. */
	public static final List<String> printed = new ArrayList<String>();
	private static final StringBuilder label = new StringBuilder();

	/** Returns 0 when the port is open, -1 for a missing address. */
	public static int portOpenBT(Context context, String address) {
		if (address == null || address.length() == 0)
			return -1;
		PrinterHelper.address = address;
		return 0;
	}

	private static void add(String line) {
		label.append(line).append("\r\n");
	}

	public static void printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
		add("! " + offset + " " + horizontal + " " + vertical + " " + height + " " + qty);
	}

	public static void Speed(String speed) {
		add("SPEED " + speed);
	}

	public static void Align(String align) {
		add(align);
	}

	public static void SetBold(String bold) {
		add("SETBOLD " + bold);
	}

	public static void SetMag(String width, String height) {
		add("SETMAG " + width + " " + height);
	}

	public static void Text(String command, String font, String size, String x, String y, String data) {
		add(command + " " + font + " " + size + " " + x + " " + y + " " + data);
	}

	public static void Line(String x0, String y0, String x1, String y1, String width) {
		add("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
	}

	public static void InverseLine(String x0, String y0, String x1, String y1, String width) {
		add("INVERSE-LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
	}

	public static void Box(String x0, String y0, String x1, String y1, String width) {
		add("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width);
	}

	public static void PrintQR(String command, String x, String y, String model, String unit, String data) {
		add(command + " QR " + x + " " + y + " M " + model + " U " + unit);
		add("MA," + data);
		add("ENDQR");
	}

	/** With underText the code is also printed as text below the bars. */
	public static void Barcode(String command, String type, String width, String ratio, String height, String x, String y,
			boolean underText, String font, String size, String offset, String data) {
		if (underText)
			add("BARCODE-TEXT " + font + " " + size + " " + offset);
		add(command + " " + type + " " + width + " " + ratio + " " + height + " " + x + " " + y + " " + data);
		if (underText)
			add("BARCODE-TEXT OFF");
	}

	/**
	 * Prints data in the 24-dot font from (x, y) down, wrapped into lines at most width dots wide:
	 * 24 dots a full-width character and 12 any other, twice that when doubled.
	 */
	public static void AutLine(String x, String y, int width, int size, boolean bold, boolean doubled, String data) {
		int mag = doubled ? 2 : 1;
		int top = Integer.parseInt(y);
		if (bold)
			SetBold("1");
		if (doubled)
			SetMag("2", "2");
		int start = 0, used = 0;
		for (int i = 0; i < data.length(); i++) {
			int w = (data.charAt(i) < 128 ? 12 : 24) * mag;
			if (used + w > width && i > start) {
				Text(TEXT, "24", size + "", x, top + "", data.substring(start, i));
				top += 24 * mag;
				start = i;
				used = 0;
			}
			used += w;
		}
		if (start < data.length())
			Text(TEXT, "24", size + "", x, top + "", data.substring(start));
		if (doubled)
			SetMag("1", "1");
		if (bold)
			SetBold("0");
	}

	public static void Form() {
		add("FORM");
	}

	/** Ends the label and sends it; the next drawing call starts a new label. */
	public static void Print() {
		add("PRINT");
		printed.add(label.toString());
		label.setLength(0);
	}
}
