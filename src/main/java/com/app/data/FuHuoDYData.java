/*
 * Serializable bundle of label fields for one print job, every one a String, including phone
 * numbers, amounts and flags. All fields are public and each has a getter and setter that only
 * read and assign, with no trimming, validation or format check, so whatever a caller sets is
 * exactly what a reader gets back.
 */
package com.app.data;

import java.io.Serializable;

// 装箱打印领取订单info
public class FuHuoDYData implements Serializable {
	/**
	 * Changing this value makes earlier serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * bm and khm are independent fields; neither is derived from the other.
	 */
	public String bm;			// 编码
	public String khm;			// oemcode-客户码：物料OEM流水表（未区分）
	public String erwm;			// 二维码：二维码方法
	public String fhTel;		// 发货员电话：单位表 分货员电话
	public String shTel;		// 收货员电话：物料OEM流水表 收货员电话
	public String fhr;			// 发货人
	public String shr;			// 收货人：物料OEM流水表 收货人
	public String fhccm;		// 发货仓储码：物料OEM流水表 发货仓储码
	public String shjs;			// 到货地：物料OEM流水表 到货地
	public String shdz;			// 收货地址：物料OEM流水表 收货地址
	public String shgsm;		// 收货公司名(客户名称)：物料OEM流水表 收货公司名
	/**
	 * shjs and fhd are both described as an arrival place but are separate fields; setting one
	 * leaves the other untouched.
	 */
	public String fhd;			// 到货地(发货地)：销售发运计划表 交货方式（明细） customer fhd
	public String fhgsm;		// 发货公司名 = 送货单位名称
	public String fhcw;         //发货仓位
	public String ckkf;			// 打印的物料用途(仓库款符)
	public String dbr;			// 打包人:到货方信息表   打包人
	public String yfffbz;		// 运费返返标志：到货方信息表 运费返运费标志
	public String kdbz;			// 快递标志:销售发运计划表 快递标志
	public String kdr;			// 快递人:销售发运计划表 快递人
	/**
	 * bjje, dsje and dsjebz are text, so any amount arithmetic or flag test needs parsing in the
	 * caller, which must also handle null.
	 */
	public String bjje;			// 不接受金额:销售发运计划表 bjje
	public String dsjebz;		// 代收货款金额标志：销售发运计划表 代收货款金额标志
	public String dsje;			// 代收货款金额：销售发运计划表 代收货款金额
	public String tsxx;			// 特殊信息:销售发运计划表 特殊信息
	/**
	 * dyFlag is a String with no fixed set of values here; it is null until setDyFlag is called.
	 */
	public String dyFlag;

	public String getDyFlag() {
		return dyFlag;
	}

	public void setDyFlag(String dyFlag) {
		this.dyFlag = dyFlag;
	}

	public String getKhm() {
		return khm;
	}

	public void setKhm(String khm) {
		this.khm = khm;
	}

	public String getBm() {
		return bm;
	}

	public void setBm(String bm) {
		this.bm = bm;
	}

	public String getFhcw() {
		return fhcw;
	}

	public void setFhcw(String fhcw) {
		this.fhcw = fhcw;
	}

	public String getFhd() {
		return fhd;
	}

	public void setFhd(String fhd) {
		this.fhd = fhd;
	}

	public String getShgsm() {
		return shgsm;
	}

	public void setShgsm(String shgsm) {
		this.shgsm = shgsm;
	}

	public String getShr() {
		return shr;
	}

	public void setShr(String shr) {
		this.shr = shr;
	}

	/**
	 * Phone numbers are plain Strings, so leading zeros or plus signs are kept as given.
	 */
	public String getShTel() {
		return shTel;
	}

	public void setShTel(String shTel) {
		this.shTel = shTel;
	}

	public String getShdz() {
		return shdz;
	}

	public void setShdz(String shdz) {
		this.shdz = shdz;
	}

	public String getShjs() {
		return shjs;
	}

	public void setShjs(String shjs) {
		this.shjs = shjs;
	}

	public String getFhccm() {
		return fhccm;
	}

	public void setFhccm(String fhccm) {
		this.fhccm = fhccm;
	}

	/**
	 * erwm holds the text as set; nothing here builds or checks its content.
	 */
	public String getErwm() {
		return erwm;
	}

	public void setErwm(String erwm) {
		this.erwm = erwm;
	}

	public String getDsje() {
		return dsje;
	}

	public void setDsje(String dsje) {
		this.dsje = dsje;
	}

	public String getDsjebz() {
		return dsjebz;
	}

	public void setDsjebz(String dsjebz) {
		this.dsjebz = dsjebz;
	}

	public String getYfffbz() {
		return yfffbz;
	}

	public void setYfffbz(String yfffbz) {
		this.yfffbz = yfffbz;
	}

	public String getBjje() {
		return bjje;
	}

	public void setBjje(String bjje) {
		this.bjje = bjje;
	}

	public String getFhgsm() {
		return fhgsm;
	}

	public void setFhgsm(String fhgsm) {
		this.fhgsm = fhgsm;
	}

	public String getKdr() {
		return kdr;
	}

	public void setKdr(String kdr) {
		this.kdr = kdr;
	}

	public String getFhTel() {
		return fhTel;
	}

	public void setFhTel(String fhTel) {
		this.fhTel = fhTel;
	}

	public String getFhr() {
		return fhr;
	}

	public void setFhr(String fhr) {
		this.fhr = fhr;
	}

	public String getCkkf() {
		return ckkf;
	}

	public void setCkkf(String ckkf) {
		this.ckkf = ckkf;
	}

	public String getDbr() {
		return dbr;
	}

	public void setDbr(String dbr) {
		this.dbr = dbr;
	}

	public String getKdbz() {
		return kdbz;
	}

	public void setKdbz(String kdbz) {
		this.kdbz = kdbz;
	}

	public String getTsxx() {
		return tsxx;
	}

	public void setTsxx(String tsxx) {
		this.tsxx = tsxx;
	}
}
