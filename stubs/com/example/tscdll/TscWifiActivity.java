/*
 * Stand-in for the TSC network label printer library (com.example.tscdll.TscWifiActivity), which
 * cannot be had here. openport only records the printer's host and port, opening no connection;
 * the commands of the label are collected in a buffer, in the printer's TSPL command language.
 */
package com.example.tscdll;

import java.io.ByteArrayOutputStream;

public class TscWifiActivity {

	private String host;
	private int port;
	private boolean open;
	private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

	public void openport(String host, int port) {
		this.host = host;
		this.port = port;
		open = true;
		sent.reset();
	}

	public void sendcommand(String command) {
		sendcommand(command.getBytes());
	}

	public void sendcommand(byte[] command) {
		sent.write(command, 0, command.length);
	}

	/**
	 * Label width and height in mm, print speed, density, sensor (0 gap, else black mark), and the
	 * sensor's distance and offset in mm.
	 */
	public void setup(int width, int height, int speed, int density, int sensor, int distance, int offset) {
		sendcommand("SIZE " + width + " mm, " + height + " mm\n");
		sendcommand("SPEED " + speed + "\n");
		sendcommand("DENSITY " + density + "\n");
		sendcommand((sensor == 0 ? "GAP " : "BLINE ") + distance + " mm, " + offset + " mm\n");
	}

	public void clearbuffer() {
		sendcommand("CLS\n");
	}

	public void barcode(int x, int y, String type, int height, int readable, int rotation, int narrow, int wide, String data) {
		sendcommand("BARCODE " + x + "," + y + ",\"" + type + "\"," + height + "," + readable + "," + rotation + ","
				+ narrow + "," + wide + ",\"" + data + "\"\n");
	}

	public void printerfont(int x, int y, String font, int rotation, int xMultiplier, int yMultiplier, String data) {
		sendcommand("TEXT " + x + "," + y + ",\"" + font + "\"," + rotation + "," + xMultiplier + "," + yMultiplier + ",\""
				+ data + "\"\n");
	}

	public void printlabel(int sets, int copies) {
		sendcommand("PRINT " + sets + "," + copies + "\n");
	}

	public void closeport() {
		open = false;
	}
}
