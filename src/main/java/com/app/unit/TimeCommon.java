/*
 * Turns timestamps into display strings: the first method reads an epoch-millisecond count wrapped
 * in a longer string and prints its date; the second prints the current month, day and time.
 */
package com.app.unit;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: TimeCommon
 * @Description: 时间格式化工具
 */
public class TimeCommon {

	/**
	 * @Title: StrTimeToFormat
	 * @Description: 字符型时间格式化
	 * @param strTime
	 * @return String
	 */
	public static String StrTimeToFormat(String strTime) {
		// Cuts six leading and seven trailing characters so only the millisecond count is left;
		// shorter input throws, and any leftover non-digit makes parseLong throw.
		String newTime = strTime.substring(6, strTime.length() - 7);
		Date dTime = new Date(Long.parseLong(newTime));
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(dTime);
	}

	/**
	 * @Title: NowDateTime
	 * @Description: 格式化现在时间
	 * @return String
	 */
	public static String NowDateTime() {
		Date current = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
		return sdf.format(current);
	}

}
