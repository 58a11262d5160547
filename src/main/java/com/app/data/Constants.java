/*
 * Holds process-wide mutable static settings shared by every class that reads them: screen
 * metrics, a timeout flag, storage paths, and DeviceInfo and VersionBean instances created once
 * when the class loads.
 */
package com.app.data;

import java.io.File;

public class Constants {
	public static DeviceInfo deviceInfo = new DeviceInfo();
	/**
	 * These three ints stay 0 until some code assigns them.
	 */
	public static int TARGET_WIDTH;
	public static int TARGET_HEIGHT;
	public static int DENSITYDPI;
	public static boolean timeout = false;//判断是否超时的标志
	public static File filePath; //存放图片的文件路径
	public static String path;
	
	public static boolean isLoadImage = true;  //是否显示图片
	public static String ImageCachePath = "/dyacaOnline/ImageCache";//图片缓存路径
	public static String UpdatePath = "/dyacaOnline/MangoUpdate/";	
	
	public static String LogPath = "/dyacaOnline/MangoLog"; //日志目录
	public static String LogXmlPath = "/storage/sdcard0/dyacaOnline/dyacaLog/Log.xml"; //日志文件
	public static VersionBean newVersion = new VersionBean();	//最新的版本信息
}
