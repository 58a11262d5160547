/*
 * Describes one display setting entry as text fields; UserinfoData keeps a list of these in
 * plWare_PDADisplayInfoData.
 */
package com.app.data;

public class ware_PDADisplayInfoData {



	public String DisplayType;//参数明细类型
	public String InfoCode;//参数类型
	public String InfoName;//参数名称
	/**
	 * display and special hold 1 or 0 as text, so compare them as strings; null means the value
	 * was never set.
	 */
	public String display;//隐藏，1隐藏，0不隐藏
	public String special;//rdb界面中是否禁止使用该模块，则1不可用，0可用
	
	public String getDisplayType() {
		return DisplayType;
	}
	public void setDisplayType(String displayType) {
		DisplayType = displayType;
	}
	public String getInfoCode() {
		return InfoCode;
	}
	public void setInfoCode(String infoCode) {
		InfoCode = infoCode;
	}
	public String getInfoName() {
		return InfoName;
	}
	public void setInfoName(String infoName) {
		InfoName = infoName;
	}
	public String getDisplay() {
		return display;
	}
	public void setDisplay(String display) {
		this.display = display;
	}
	public String getSpecial() {
		return special;
	}
	public void setSpecial(String special) {
		this.special = special;
	}
	
	
}
