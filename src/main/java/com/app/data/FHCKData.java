/*
 * Serializable order row holding text, int counts and Boolean flags, all as public fields. Only
 * some fields have getters and setters; oemcode, warehouse, factoryclass, factoryclassscan,
 * carmodel and isScan are reachable only through the fields themselves. The accessors only read
 * and assign, so counts such as stockcounts, stockedcounts, payedcount and kds are never checked
 * against each other here.
 */
package com.app.data;

import java.io.Serializable;

// 分货领取订单info
public class FHCKData implements Serializable {
	/**
	 * Keeping this at 1 lets earlier serialized instances load while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	// 检查点
	public String checkdep;
	// 发运计划名称
	public String transplanname;
	// 发运计划
	public int transportserial;

	// 备货单号
	public String billno;
	// 客户ID
	public int accid;
	// 客户名称
	public String accname;
	// 到货方
	public String deliverylocation;
	// 发货资料单
	public int billserial;
	// 物料ID
	public String fittingscoding;
	// 物料名称
	public String fittingsname;
	// 单位
	public String unit;
	// 品牌ID
	public String brandclassname;
	// 备货数量
	public int stockcounts;
	// 已备货量
	public int stockedcounts;
	// 包装信息
	public String packboxno;
	// 包装数量
	public int packcount;
	// 订单号（检查使用的）
	public String sendtime;
	// 物料种类
	public String stocktype;
	// 厂家
	public String factoryclass;
	// 厂家（扫描所使用的）
	public String factoryclassscan;
	// 代发方式
	public String delivermodality;
	// 验货员
	public String packer;
	// oemcode
	public String oemcode;
	// 装车点
	public String warehouse;
	// 单据号
	public String billway;
	// 销售类型
	public String selltype;
	// 原厂件
	public String originalparts;
	// 已发货量
	public int payedcount;
	// 可分货数
	public int kds;
	// 有备货未装箱数
	public int ybhwzxs;
	// 已分货量半边字段
	public int yfhlbs;
	// 车型型号
	public String carmodel;
	// 分货笔数
	public int fhNum;

	/**
	 * These flags use the Boolean wrapper, so each is null until set; testing one directly in an
	 * if or with ! unboxes it and throws NullPointerException when unset.
	 */
	public Boolean isdxbox;
	public Boolean isgroup;
	public Boolean packagepayer;
	public Boolean transportpayer;
	public Boolean citytransportpayer;
	public Boolean handlingpayer;
	public Boolean isinform;

	/**
	 * Selection starts as null rather than false, so a row whose state was never set is neither
	 * true nor false until setIsChecked runs.
	 */
	public Boolean isChecked;			// 是否选中
	/**
	 * Has no getter or setter and is read and written only through the field.
	 */
	public Boolean isScan;
	/**
	 * Defaults to 0, a value outside the three listed colours, when never set.
	 */
	public int colorflag;                //1红色，2橘色，3黄色

	/**
	 * Returns the wrapper as stored, so null when setIsinform was never called.
	 */
	public Boolean getIsinform() {
		return isinform;
	}

	public void setIsinform(Boolean isinform) {
		this.isinform = isinform;
	}

	public String getBillno() {
		return billno;
	}

	public void setBillno(String billno) {
		this.billno = billno;
	}

	public int getAccid() {
		return accid;
	}

	public void setAccid(int accid) {
		this.accid = accid;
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

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}
	public String getDelivermodality() {
		return delivermodality;
	}

	public void setDelivermodality(String delivermodality) {
		this.delivermodality = delivermodality;
	}

	public String getTransplanname() {
		return transplanname;
	}

	public void setTransplanname(String transplanname) {
		this.transplanname = transplanname;
	}

	/**
	 * stockedcounts and stockcounts are set independently; any relation between the two is left to
	 * callers.
	 */
	public int getStockedcounts() {
		return stockedcounts;
	}

	public void setStockedcounts(int stockedcounts) {
		this.stockedcounts = stockedcounts;
	}

	public int getStockcounts() {
		return stockcounts;
	}

	public void setStockcounts(int stockcounts) {
		this.stockcounts = stockcounts;
	}


	public int getTransportserial() {
		return transportserial;
	}

	public void setTransportserial(int transportserial) {
		this.transportserial = transportserial;
	}

	public String getBillway() {
		return billway;
	}

	public void setBillway(String billway) {
		this.billway = billway;
	}

	public String getSelltype() {
		return selltype;
	}

	public void setSelltype(String selltype) {
		this.selltype = selltype;
	}
	public String getPackboxno() {
		return packboxno;
	}

	public void setPackboxno(String packboxno) {
		this.packboxno = packboxno;
	}

	public int getPackcount() {
		return packcount;
	}

	public void setPackcount(int packcount) {
		this.packcount = packcount;
	}

	/**
	 * Returns null rather than false when unset, like the other Boolean getters.
	 */
	public Boolean getIsdxbox() {
		return isdxbox;
	}

	/**
	 * Passing null returns the flag to its unset state.
	 */
	public void setIsdxbox(Boolean isdxbox) {
		this.isdxbox = isdxbox;
	}

	public Boolean getIsgroup() {
		return isgroup;
	}

	public void setIsgroup(Boolean isgroup) {
		this.isgroup = isgroup;
	}

	public String getPacker() {
		return packer;
	}

	public void setPacker(String packer) {
		this.packer = packer;
	}

	public Boolean getPackagepayer() {
		return packagepayer;
	}

	public void setPackagepayer(Boolean packagepayer) {
		this.packagepayer = packagepayer;
	}

	public Boolean getTransportpayer() {
		return transportpayer;
	}

	public void setTransportpayer(Boolean transportpayer) {
		this.transportpayer = transportpayer;
	}

	public Boolean getCitytransportpayer() {
		return citytransportpayer;
	}

	public void setCitytransportpayer(Boolean citytransportpayer) {
		this.citytransportpayer = citytransportpayer;
	}

	public Boolean getHandlingpayer() {
		return handlingpayer;
	}

	public void setHandlingpayer(Boolean handlingpayer) {
		this.handlingpayer = handlingpayer;
	}

	public String getCheckdep() {
		return checkdep;
	}

	public void setCheckdep(String checkdep) {
		this.checkdep = checkdep;
	}

	public String getStocktype() {
		return stocktype;
	}

	public void setStocktype(String stocktype) {
		this.stocktype = stocktype;
	}

	public String getFittingscoding() {
		return fittingscoding;
	}

	public void setFittingscoding(String fittingscoding) {
		this.fittingscoding = fittingscoding;
	}

	/**
	 * Like the other int counts, 0 when never set, so an unset count cannot be told apart from a
	 * real zero.
	 */
	public int getPayedcount() {
		return payedcount;
	}

	public void setPayedcount(int payedcount) {
		this.payedcount = payedcount;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public int getBillserial() {
		return billserial;
	}

	public void setBillserial(int billserial) {
		this.billserial = billserial;
	}

	public String getOriginalparts() {
		return originalparts;
	}

	public void setOriginalparts(String originalparts) {
		this.originalparts = originalparts;
	}

	/**
	 * kds, ybhwzxs and yfhlbs are plain ints with no range check, so negative values are stored as
	 * given.
	 */
	public int getKds() {
		return kds;
	}

	public void setKds(int kds) {
		this.kds = kds;
	}

	public int getYbhwzxs() {
		return ybhwzxs;
	}

	public void setYbhwzxs(int ybhwzxs) {
		this.ybhwzxs = ybhwzxs;
	}

	public int getYfhlbs() {
		return yfhlbs;
	}

	public void setYfhlbs(int yfhlbs) {
		this.yfhlbs = yfhlbs;
	}

	/**
	 * May return null, so a check such as Boolean.TRUE.equals(getIsChecked()) avoids unboxing an
	 * unset value.
	 */
	public Boolean getIsChecked() {
		return isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getColorflag() {
		return colorflag;
	}

	/**
	 * Any int is accepted, not only 1 to 3.
	 */
	public void setColorflag(int colorflag) {
		this.colorflag = colorflag;
	}

	/**
	 * fhNum is stored as given; nothing here derives it from other fields.
	 */
	public int getFhNum() {
		return fhNum;
	}

	public void setFhNum(int fhNum) {
		this.fhNum = fhNum;
	}

	public String getBrandclassname() {
		return brandclassname;
	}

	public void setBrandclassname(String brandclassname) {
		this.brandclassname = brandclassname;
	}
}
