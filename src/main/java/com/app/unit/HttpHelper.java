/*
 * Plain HTTP GET for the service calls. The app builds its URLs with raw values (Chinese text,
 * quotes, commas), so before sending, every character outside printable ASCII and every character
 * that may not stand in a URL is percent-encoded as UTF-8; everything else, % and + included, is
 * sent as it is.
 */
package com.app.unit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

	/** 连接超时（毫秒） */
	private static final int CONNECT_TIMEOUT = 40000;
	/** 读取超时（毫秒） */
	private static final int READ_TIMEOUT = 40000;
	/** URL 中不能直接出现的字符 */
	private static final String UNSAFE = " \"<>\\^`{|}";

	/**
	 * 发送 GET 请求，返回以 UTF-8 读出的应答内容；非 2xx 的应答有内容时同样返回。
	 */
	public static String sendHttpRequest(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(encodeUrl(url)).openConnection();
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setRequestMethod("GET");
		try {
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (in == null) {
				throw new IOException("HTTP " + code);
			}
			return new String(readAll(in), "UTF-8");
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * 只对非可打印 ASCII 字符和 URL 中非法的字符做 UTF-8 百分号编码。
	 */
	static String encodeUrl(String url) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < url.length(); i++) {
			char c = url.charAt(i);
			if (c > 0x20 && c < 0x7f && UNSAFE.indexOf(c) < 0) {
				sb.append(c);
				continue;
			}
			// 代理对（如部分生僻字）两个 char 一起编码
			int end = Character.isHighSurrogate(c) && i + 1 < url.length() ? i + 2 : i + 1;
			for (byte b : url.substring(i, end).getBytes("UTF-8")) {
				sb.append('%').append(String.format("%02X", b & 0xff));
			}
			i = end - 1;
		}
		return sb.toString();
	}

	static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
