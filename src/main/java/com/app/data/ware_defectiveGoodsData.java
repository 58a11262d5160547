/*
 * One defective-goods header row from the service (flag 147): the part, its department and the
 * header id under which the detail lines are kept.
 */
package com.app.data;

/**
 * 残次品实体类
 */
public class ware_defectiveGoodsData {

	//残次品单号
	private int defectiweGoodsHeaderID;

	//配件编码
	private String fittingscoding;

	//配件名称
	private String fittingsname;

	//部门名称
	private String depname;

	public int getDefectiweGoodsHeaderID() {
		return defectiweGoodsHeaderID;
	}

	public String getFittingscoding() {
		return fittingscoding;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public String getDepname() {
		return depname;
	}
}
