/*
 * Holds one issue-out row for a part as Serializable data. Most fields are private Strings reached
 * through getters and setters that only return or assign. numfit, deliverylocation, imgCount and
 * colorflag are public, so callers may also set them directly. Quantities such as fitcount,
 * sumdealcount, imperfect and dealcount are text, while only imgCount and colorflag are int and
 * default to 0. No method checks or links values, so fields are independent and stay null until
 * set.
 */
package com.app.data;

import java.io.Serializable;

/** 
* 领用出库实体类
*/
public class PayAwayData implements Serializable
{

	/**
	 * The value is fixed at 1L so that adding a field keeps earlier serialized forms readable.
	 * Fields absent from the stream come back as null or 0.
	 */
	private static final long serialVersionUID = 1L;

	//仓库名称
	private String warehouse;

	//配件编码
	private String fittingscoding;
	
	//配件数量
	private String fitcount;
	
	//配件状态
	private String status;
	
	//配件属性
	private String fitstatus;
	
	//操作员
	private String insertloginid;
	
	//配件名称
	private String fittingsname;
	
	//出库时间
	private String inserttime;
	
	//领用时间
	private String accepttime;
	
	//挑拣时间
	private String overtime;
	
	//托盘号
	private String palmno;
	
	//配件流水号
	private String serial;
	
	//数量
	private String sumdealcount;
	
	/**
	 * The accessors for this field are getInsertype and setInsertype. Bean-style mapping keyed on
	 * property names will therefore see a property named insertype.
	 */
	private String  insertype;
	
	//登录名称
	private String  loginname;
	
	//适配厂商
	private String factoryclass;
	
	//缺件数目
	private String imperfect;
	
	//出库流水号
	private String onsaleserial;
	
	//盘库人员
	private String dealloginid;
	
	//是否代理
	private String ifagent;
	
	//代理编号
	private String agentsellcount;
	
	//出库数量
	private String dealcount;
	
	//原厂编码
	private String oemcode;
	
	//适用车型
	private String carmodel;

    public String numfit;

    public String deliverylocation;//配件位置
    
   //图片数量
    public int imgCount;

    /**
     * colorflag has no accessors, so it is reached only as a field. It starts at 0, and nothing
     * limits the values stored in it.
     */
    public int colorflag;

	/**
	 * imgCount is the only count kept as an int in this class, so it reads 0 before it is set,
	 * whereas the String counts read null.
	 */
	public int getImgCount() {
		return imgCount;
	}

	public void setImgCount(int imgCount) {
		this.imgCount = imgCount;
	}

	public String getNumfit()
    {
		return numfit;
	}

	public void setNumfit(String numfit)
    {
		this.numfit = numfit;
	}

	public String getDeliverylocation()
    {
		return deliverylocation;
	}

	public void setDeliverylocation(String deliverylocation)
    {
		this.deliverylocation = deliverylocation;
	}

	public String getFactoryclass() {
		return factoryclass;
	}

	public void setFactoryclass(String factoryclass) {
		this.factoryclass = factoryclass;
	}

	public String getOemcode() {
		return oemcode;
	}

	public void setOemcode(String oemcode) {
		this.oemcode = oemcode;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getFittingscoding() {
		return fittingscoding;
	}

	public void setFittingscoding(String fittingscoding) {
		this.fittingscoding = fittingscoding;
	}

	public String getFitcount() {
		return fitcount;
	}

	/**
	 * This stores the text unchanged. Nothing checks that it is numeric or non-negative, so a
	 * value like "-3" or "abc" is kept exactly as given.
	 */
	public void setFitcount(String fitcount) {
		this.fitcount = fitcount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFitstatus() {
		return fitstatus;
	}

	public void setFitstatus(String fitstatus) {
		this.fitstatus = fitstatus;
	}

	public String getInserttime() {
		return inserttime;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public String getAccepttime() {
		return accepttime;
	}

	public void setAccepttime(String accepttime) {
		this.accepttime = accepttime;
	}

	public String getInsertype() {
		return insertype;
	}

	public void setInsertype(String insertype) {
		this.insertype = insertype;
	}

	public String getInsertloginid() {
		return insertloginid;
	}

	public void setInsertloginid(String insertloginid) {
		this.insertloginid = insertloginid;
	}

	public String getPalmno() {
		return palmno;
	}

	public void setPalmno(String palmno) {
		this.palmno = palmno;
	}

	public String getOvertime() {
		return overtime;
	}

	public void setOvertime(String overtime) {
		this.overtime = overtime;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
	}

	/**
	 * This returns the stored value and does not derive it from dealcount or fitcount. Keeping
	 * those quantities consistent is up to whoever sets them.
	 */
	public String getSumdealcount() {
		return sumdealcount;
	}

	public void setSumdealcount(String sumdealcount) {
		this.sumdealcount = sumdealcount;
	}

	public String getImperfect() {
		return imperfect;
	}

	public void setImperfect(String imperfect) {
		this.imperfect = imperfect;
	}

	public String getOnsaleserial() {
		return onsaleserial;
	}

	public void setOnsaleserial(String onsaleserial) {
		this.onsaleserial = onsaleserial;
	}

	public String getDealloginid() {
		return dealloginid;
	}

	public void setDealloginid(String dealloginid) {
		this.dealloginid = dealloginid;
	}

	/**
	 * ifagent is a String flag, so compare it with equals. It reads null until it is set.
	 */
	public String getIfagent() {
		return ifagent;
	}

	public void setIfagent(String ifagent) {
		this.ifagent = ifagent;
	}

	public String getAgentsellcount() {
		return agentsellcount;
	}

	public void setAgentsellcount(String agentsellcount) {
		this.agentsellcount = agentsellcount;
	}

	public String getDealcount() {
		return dealcount;
	}

	public void setDealcount(String dealcount) {
		this.dealcount = dealcount;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	
}
