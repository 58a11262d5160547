/*
 * Holds one record of a part being counted or moved between warehouses, with every value stored as
 * a String. Each getter and setter only returns or assigns its field. The class is Serializable
 * with a fixed serialVersionUID, so an instance can be written out and read back while the class
 * stays compatible. There is no shared state, no validation and no required call order. Every
 * field stays null until something sets it.
 */
package com.app.data;

import java.io.Serializable;

/**
 * Most fields are private, but oemcode, factoryclass, pictures, warechanger and warechangetime are
 * public. Of those, only pictures has accessors, so the other four can only be read and written
 * directly as fields.
 */
public class MoveWarehouseData implements Serializable
{
    /**
     * The value is fixed at 1L, so adding a field keeps older serialized forms readable. Java
     * serialization leaves any field missing from the stream at its default, which is null for
     * these String fields.
     */
    private static final long serialVersionUID = 1L;
  
   //最后修改时间
    private  String lastchangetime;

	//盘点库数量
    private  String fitcount;
	
	//库数量
    private  String pdcount;
	
	//库存数量
    private  String increase;
	
	//盘点福卡数量     盘点差数量
    private  String decrease;
	
	//序号
    private  String serial;
    
  //原厂编码
    public  String oemcode;
    
  //适配厂商
    public  String factoryclass;
    
  //图片路径
    public String pictures;
	
	//配件编码
    private  String fittingscoding;
	
	//原仓库名称
    private  String warehouse;
	
	//新仓库名称
    private  String newwarehouse;

	 //配件名称
    private  String fittingsname;
	
	//托盘号
    private  String palmno;
	
	//盘点修改后的备注
    private  String remark;
	
	//备注原因类型
    private  String remarktype;

	//配件状态
    private  String fitstatus;
	
	//追加 新增 (原单)
    private  String addnew;
	
	//登录帐户
    private  String loginid;
	
	//盘点时间
    private  String pdtime;
	
	//配件库状态类型
    private  String status;
	
	//互盘类型
    private  String pdtype;
	
	//拒绝说明
    private  String refuseremark;
	
	//库存数量
    private  String wareamount;
	
	//移库仓库名称
    private  String movewarehouse;
	
	//车型
    private  String carmodel;
    
  //有图配件是否显示数量,0 不显示,1显示
    private String isMovePointShowNum;
    
  //盘货人名字
    public String warechanger;
    //盘货时间
	public String warechangetime;


    /**
     * pictures is public, so code may assign it directly or through setPictures. Both leave the
     * same value, because the setter only assigns.
     */
    public String getPictures()
	{
		return pictures;
	}

	public void setPictures(String pictures)
	{
		this.pictures = pictures;
	}

	/**
	 * The show-quantity switch is text, so tests must compare it with equals against "0" or "1". A
	 * value that was never set is null and matches neither.
	 */
	public String getIsMovePointShowNum()
	{
		return isMovePointShowNum;
	}

	public void setIsMovePointShowNum(String isMovePointShowNum)
	{
		this.isMovePointShowNum = isMovePointShowNum;
	}

	public String getNewwarehouse() {
		return newwarehouse;
	}

	public void setNewwarehouse(String newwarehouse) {
		this.newwarehouse = newwarehouse;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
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

	public String getPalmno() {
		return palmno;
	}

	public void setPalmno(String palmno) {
		this.palmno = palmno;
	}

	/**
	 * fitcount, pdcount, increase, decrease and wareamount are all Strings here, so any sum or
	 * difference needs parsing first. Integer.parseInt throws NumberFormatException on null or
	 * non-numeric text, and nothing in this class checks the value beforehand.
	 */
	public String getFitcount() {
		return fitcount;
	}

	public void setFitcount(String fitcount) {
		this.fitcount = fitcount;
	}

	public String getPdcount() {
		return pdcount;
	}

	public void setPdcount(String pdcount) {
		this.pdcount = pdcount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRemarktype() {
		return remarktype;
	}

	public void setRemarktype(String remarktype) {
		this.remarktype = remarktype;
	}

	public String getFitstatus() {
		return fitstatus;
	}

	public void setFitstatus(String fitstatus) {
		this.fitstatus = fitstatus;
	}

	public String getAddnew() {
		return addnew;
	}

	public void setAddnew(String addnew) {
		this.addnew = addnew;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getPdtime() {
		return pdtime;
	}

	public void setPdtime(String pdtime) {
		this.pdtime = pdtime;
	}

	public String getPdtype() {
		return pdtype;
	}

	public void setPdtype(String pdtype) {
		this.pdtype = pdtype;
	}

	public String getRefuseremark() {
		return refuseremark;
	}

	public void setRefuseremark(String refuseremark) {
		this.refuseremark = refuseremark;
	}

	public String getMovewarehouse() {
		return movewarehouse;
	}

	public void setMovewarehouse(String movewarehouse) {
		this.movewarehouse = movewarehouse;
	}

	public String getWareamount() {
		return wareamount;
	}

	public void setWareamount(String wareamount) {
		this.wareamount = wareamount;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	/**
	 * checktime is declared at the bottom of the class. Java resolves instance fields from
	 * anywhere in the class body, so its position does not affect these accessors.
	 */
	public String getChecktime() {
		return checktime;
	}

	public void setChecktime(String checktime) {
		this.checktime = checktime;
	}

	public String getDecrease() {
		return decrease;
	}

	public void setDecrease(String decrease) {
		this.decrease = decrease;
	}

	public String getIncrease() {
		return increase;
	}

	public void setIncrease(String increase) {
		this.increase = increase;
	}

	public String getLastchangetime() {
		return lastchangetime;
	}

	public void setLastchangetime(String lastchangetime) {
		this.lastchangetime = lastchangetime;
	}

	/**
	 * This returns the literal 1L instead of reading serialVersionUID, so the two agree only while
	 * both stay 1L.
	 */
	public static long getSerialversionuid() {
		return 1L;
	}

	/**
	 * Like the other private fields, this has plain accessors and starts as null.
	 */
	private  String checktime;

}
