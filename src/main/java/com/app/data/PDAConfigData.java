/*
 * Holds client settings as public fields: a server wait time as int, an image compression value
 * and a show-quantity switch as String, and a refresh flag as int.
 */
package com.app.data;

import java.io.Serializable;

public class PDAConfigData implements Serializable
{
	public int waitingTimeInt;//服务端等待时间
	public String PDAImageSize;//PDA拍照图片压缩比例
	public String isMovePointShowNum;// 有图配件是否显示数量,0 不显示,1显示
	/**
	 * isRefresh has no accessors, so it is read and written directly and starts at 0.
	 */
	public int isRefresh;//是否刷新
	
	public int getWaitingTimeInt()
	{
		return waitingTimeInt;
	}
	public void setWaitingTimeInt(int waitingTimeInt)
	{
		this.waitingTimeInt = waitingTimeInt;
	}
	public String getPDAImageSize()
	{
		return PDAImageSize;
	}
	public void setPDAImageSize(String pDAImageSize)
	{
		PDAImageSize = pDAImageSize;
	}
	public String getIsMovePointShowNum()
	{
		return isMovePointShowNum;
	}
	public void setIsMovePointShowNum(String isMovePointShowNum)
	{
		this.isMovePointShowNum = isMovePointShowNum;
	}
	
}
