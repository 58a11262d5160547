/*
 * Serializable order row with text fields, int counts and one Boolean flag, all public. Accessors
 * cover most fields but not oemcode, factoryclass or depidw, which are read through the fields;
 * every accessor only reads and assigns.
 */
package com.app.data;

import java.io.Serializable;

// 分货领取订单info
public class FenHuoData implements Serializable {
	private static final long serialVersionUID = 1L;

	public String producingarea;
	public String fittingsname;
	/**
	 * The accessor names follow this exact spelling, so renaming the field means renaming
	 * getBrabdclassname and setBrabdclassname and every caller.
	 */
	public String brabdclassname;
	public String carmodel;
	public String accname;
	/**
	 * accid is an int defaulting to 0, while fields such as billno stay null until set.
	 */
	public int accid;
	public String delivermodalityname;
	public String deliverylocation;
	public String factoryclass;
	public String oemcode;
	public String fittingscoding;//物料Id

	public String transplanname;
	public String billno;
	public String stocktype;//物料种类(供应形式)

	// 拣货数量
	public int quantity;
	// 客户订单号码（分货数量调用参数使用）
	public String depidw;
	// 分货数量
	public int DivideUpQty;
	//外发标志
	public Boolean SendToNail;

	/**
	 * Returns the Boolean wrapper, so the result is null when never set and unboxing it then
	 * throws NullPointerException.
	 */
	public Boolean getSendToNail() {
		return SendToNail;
	}

	public void setSendToNail(Boolean sendToNail) {
		SendToNail = sendToNail;
	}

	public String getDelivermodalityname() {
		return delivermodalityname;
	}

	public void setDelivermodalityname(String delivermodalityname) {
		this.delivermodalityname = delivermodalityname;
	}

	public String getTransplanname() {
		return transplanname;
	}

	public void setTransplanname(String transplanname) {
		this.transplanname = transplanname;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public String getStocktype() {
		return stocktype;
	}

	public void setStocktype(String stocktype) {
		this.stocktype = stocktype;
	}

	public int getDivideUpQty() {
		return DivideUpQty;
	}

	/**
	 * The field is capitalized, so the parameter name differs from it by case and needs no this.
	 */
	public void setDivideUpQty(int divideUpQty) {
		DivideUpQty = divideUpQty;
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

	public String getFittingscoding() {
		return fittingscoding;
	}

	public void setFittingscoding(String fittingscoding) {
		this.fittingscoding = fittingscoding;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
	}

	public String getProducingarea() {
		return producingarea;
	}

	public void setProducingarea(String producingarea) {
		this.producingarea = producingarea;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	public String getBrabdclassname() {
		return brabdclassname;
	}

	public void setBrabdclassname(String brabdclassname) {
		this.brabdclassname = brabdclassname;
	}

	public int getQuantity() {
		return quantity;
	}

	/**
	 * quantity and DivideUpQty are set independently; nothing here ties one to the other.
	 */
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
}
