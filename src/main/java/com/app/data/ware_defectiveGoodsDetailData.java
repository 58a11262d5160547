/*
 * One defective-goods detail line from the service (flag 149): quantity, description and the
 * number of photos linked to it.
 */
package com.app.data;

/**
 * 残次品明细实体类
 */
public class ware_defectiveGoodsDetailData {

	//明细编号
	private int defectiveGoodsDetailID;

	//数量
	private int qty;

	//描述
	private String description;

	//图片数量
	private int imageQty;

	public int getDefectiveGoodsDetailID() {
		return defectiveGoodsDetailID;
	}

	public int getQty() {
		return qty;
	}

	public String getDescription() {
		return description;
	}

	public int getImageQty() {
		return imageQty;
	}
}
