/*
 * One location-check row from the service (flag 17), passed between screens as Serializable.
 * All values are text.
 */
package com.app.data;

import java.io.Serializable;

/**
 * 查看仓位实体类
 */
public class CheckWarehouseData implements Serializable {

	private static final long serialVersionUID = 1L;

	//流水号
	private String serial;

	//配件编码
	private String fittingscoding;

	//配件名称
	private String fittingsname;

	//仓位
	private String warehouse;

	//数量
	private String amount;

	//在途数量
	private String ontheway;

	//检查类型：0 有效，其他 体积
	private String checktype;

	//配件状态：0 未查看，1 有效，2 无效
	private String fitstatus;

	//仓位最大容量
	private String waremaxcount;

	public String getSerial() {
		return serial;
	}

	public String getFittingscoding() {
		return fittingscoding;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public String getAmount() {
		return amount;
	}

	public String getOntheway() {
		return ontheway;
	}

	public String getChecktype() {
		return checktype;
	}

	public String getFitstatus() {
		return fitstatus;
	}

	public String getWaremaxcount() {
		return waremaxcount;
	}
}
