/*
 * Serializable record of eighteen String fields, all public and each paired with a getter and
 * setter that only read and assign. Counts, times and flags such as scancount, sendtime and
 * isaddbatch are kept as text, so any parsing or comparison happens in the code that reads them. A
 * static accessor exposes the serialVersionUID constant.
 */
package com.app.data;

import java.io.Serializable;

public class CheckPudInfoData implements Serializable {
	/**
	 * Changing this constant makes previously serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	public String sendbatchno;
	public String sender2;
	public String loginname;
	public String vehicleNum;
	public String sendtime;
	public String sendmodel;
	public String dataname;
	public String carmodel;
	public String unitesendboxserial;
	public String sendboxserial;
	public String packages;
	/**
	 * A String rather than a Boolean, so callers compare text; an unset value is null.
	 */
	public String isaddbatch;
	/**
	 * transerial and transportserial are separate fields with separate accessors; setting one
	 * never updates the other.
	 */
	public String transerial;
	public String transportserial;
	public String delivermodality;
	public String packboxno;
	/**
	 * Held as text, so a caller doing arithmetic must parse it and handle null or non-numeric
	 * content itself.
	 */
	public String scancount;
	public String accname;

	public String getSendbatchno() {
		return sendbatchno;
	}

	public void setSendbatchno(String sendbatchno) {
		this.sendbatchno = sendbatchno;
	}

	public String getSender2() {
		return sender2;
	}

	public void setSender2(String sender2) {
		this.sender2 = sender2;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getVehicleNum() {
		return vehicleNum;
	}

	public void setVehicleNum(String vehicleNum) {
		this.vehicleNum = vehicleNum;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getSendmodel() {
		return sendmodel;
	}

	public void setSendmodel(String sendmodel) {
		this.sendmodel = sendmodel;
	}

	public String getDataname() {
		return dataname;
	}

	public void setDataname(String dataname) {
		this.dataname = dataname;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	public String getUnitesendboxserial() {
		return unitesendboxserial;
	}

	public void setUnitesendboxserial(String unitesendboxserial) {
		this.unitesendboxserial = unitesendboxserial;
	}

	public String getSendboxserial() {
		return sendboxserial;
	}

	public void setSendboxserial(String sendboxserial) {
		this.sendboxserial = sendboxserial;
	}

	public String getPackages() {
		return packages;
	}

	public void setPackages(String packages) {
		this.packages = packages;
	}

	public String getIsaddbatch() {
		return isaddbatch;
	}

	public void setIsaddbatch(String isaddbatch) {
		this.isaddbatch = isaddbatch;
	}

	public String getTranserial() {
		return transerial;
	}

	public void setTranserial(String transerial) {
		this.transerial = transerial;
	}

	public String getTransportserial() {
		return transportserial;
	}

	public void setTransportserial(String transportserial) {
		this.transportserial = transportserial;
	}

	public String getDelivermodality() {
		return delivermodality;
	}

	public void setDelivermodality(String delivermodality) {
		this.delivermodality = delivermodality;
	}

	public String getPackboxno() {
		return packboxno;
	}

	public void setPackboxno(String packboxno) {
		this.packboxno = packboxno;
	}

	public String getScancount() {
		return scancount;
	}

	public void setScancount(String scancount) {
		this.scancount = scancount;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	/**
	 * Static and unrelated to instance state; it only returns the constant 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
