/*
 * Serializable carrier for one order row: six String fields and an int quantity, all public, with
 * getters and setters that only read and assign.
 */
package com.app.data;

import java.io.Serializable;

// 备货业务领取订单info
public class BHYWData implements Serializable {
	/**
	 * Fixed at 1 so instances serialized earlier still deserialize while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String descript;
	public String accname;
	public String deliverylocation;
	public String boxCode;
	public String fittingscoding;
	/**
	 * Defaults to 0 when never set, while the String fields default to null.
	 */
	public int Quantity;
	public String fittingsname;

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	public String getDeliverylocation() {
		return deliverylocation;
	}

	public void setDeliverylocation(String deliverylocation) {
		this.deliverylocation = deliverylocation;
	}

	public String getBoxCode() {
		return boxCode;
	}

	public void setBoxCode(String boxCode) {
		this.boxCode = boxCode;
	}

	public String getFittingscoding() {
		return fittingscoding;
	}

	public void setFittingscoding(String fittingscoding) {
		this.fittingscoding = fittingscoding;
	}

	public int getQuantity() {
		return Quantity;
	}

	/**
	 * The field is named Quantity with a capital Q, so the lowercase parameter can be assigned
	 * without this.
	 */
	public void setQuantity(int quantity) {
		Quantity = quantity;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
	}
}
