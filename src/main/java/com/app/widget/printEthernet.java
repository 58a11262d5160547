/*
 * Prints labels on a networked TSC printer through the TscWifiActivity library, using two fixed
 * layouts for a fitCheckData record. Each print method opens the port at a fixed address, sets the
 * label size, clears the buffer, sends text and a Code 128 barcode, prints one copy and closes the
 * port. printText sends a TEXT command in three pieces so that Chinese text can travel as GB2312
 * bytes between the quoted header and the closing quote.
 */
package com.app.widget;

import com.app.data.fitCheckData;
import com.example.tscdll.TscWifiActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class printEthernet {

	TscWifiActivity TscEthernetDll = new TscWifiActivity();
	String ipAddress = "192.168.8.178";
	int portNumber = 9100;

	void printText(int x, int y, int xSize, int ySize, String data) {
		byte[] txt = new byte[1024];
		try {
			txt = data.getBytes("GB2312");

		} catch (Exception ex) {
		}
		// The command is left open after the opening quote, so the raw bytes sent next land inside
		// the quoted content.
		TscEthernetDll.sendcommand("TEXT " + x + "," + y
				+ ",\"FONT001\",0," + xSize + "," + ySize + ",\"");
		TscEthernetDll.sendcommand(txt);
		// Closes the quoted content and ends the command line.
		TscEthernetDll.sendcommand("\"\n");
	}

	public void print01(fitCheckData data) {
		try {
			System.setProperty("jna.encoding", "GBK");
			TscEthernetDll.openport(ipAddress, portNumber);
			// print02 differs here only in the second value, 45 instead of 40.
			TscEthernetDll.setup(80, 40, 4, 4, 0, 4, 0);
			TscEthernetDll.clearbuffer();
			TscEthernetDll.sendcommand("SET TEAR YES\n");
			TscEthernetDll.sendcommand("SHIFT 10\n");
			// Sent without a newline; the next call supplies it to end the command.
			TscEthernetDll.sendcommand("PUTBMP 50,350,\"fl.BMP\"");
			TscEthernetDll.sendcommand("\n");
			// Code 128 barcode of the fitting code, with the same code repeated as text just below
			// it at y 173.
			TscEthernetDll.barcode(50, 30, "128", 150, 0, 0, 5, 3,
					data.fittingscoding);
			printText(50, 173, 3, 3, data.fittingscoding);
			printText(550, 173, 3, 3, data.buyno1);
			printText(50, 255, 3, 3, data.fittingsname);

			TscEthernetDll.printerfont(50, 355, "5", 0, 1, 1, data.depid + "."
					+ data.warehouseO1);
			TscEthernetDll.printerfont(550, 355, "5", 0, 1, 1, data.warehouseT);

			// Prints one set of one copy; an exception before this point skips closeport.
			TscEthernetDll.printlabel(1, 1);
			TscEthernetDll.closeport();
		} catch (Exception ex) {
			ex.getMessage();
		}
	}

	public void print02(fitCheckData data) {
		try {
			System.setProperty("jna.encoding", "GBK");
			TscEthernetDll.openport(ipAddress, portNumber);
			TscEthernetDll.setup(80, 45, 4, 4, 0, 4, 0);
			TscEthernetDll.clearbuffer();
			TscEthernetDll.sendcommand("SET TEAR YES\n");
			TscEthernetDll.sendcommand("SHIFT 5\n");
			printText(50, 30, 3, 3, data.warehouseO);
			printText(50, 110, 3, 3, data.fittingscoding);
			printText(550, 20, 2, 2, data.buyno);
			// Produces an eight-digit year-month-day stamp that is printed after the date label.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");// 设置日期格式
			String time = df.format(new Date());

			printText(550, 70, 2, 2, "日期" + time);
			// The quantity 1 and the unit character are printed as two separate text items placed
			// next to each other.
			printText(520, 120, 3, 3, "1");
			printText(550, 110, 4, 4, "个");

			printText(50, 190, 2, 2, data.fittingsname);
			printText(610, 180, 2, 2, data.producingarea);

			TscEthernetDll.barcode(50, 250, "128", 130, 0, 0, 5, 3,
					data.fittingscoding);

			TscEthernetDll.printlabel(1, 1);
			TscEthernetDll.closeport();
		} catch (Exception ex) {
			ex.getMessage();
		}
	}
}
