/*
 * Holds one stock-check row, with serial and the two counts as int and most other values as
 * String. Every field is public, so callers may bypass the getters and setters with the same
 * effect, since those only return or assign. isMovePointShowNum, pdNum and colorflag have no
 * accessors and are reached only as fields. The class is Serializable with a fixed
 * serialVersionUID and checks no values.
 */
package com.app.data;

import java.io.Serializable;

public class MovingPointData implements Serializable
{
    /**
     * The value is fixed at 1L so that adding fields keeps older serialized forms readable. Fields
     * absent from the stream come back as null or 0.
     */
    private static final long serialVersionUID = 1L;
    
  //序号
    public int serial;
  //托盘号
    public String palmno;
  //配件状态类型名称(配件状态盘点)
    public String status;
  //仓库名称
    public String warehouse;
  //配件编码
    public String fittingscoding;
  //配件名称
    public String fittingsname;
  //盘点库数量
    public int fitcount;
  //库存数量
    public int pdcount;
  //互盘结果
    public String pdresult;
  //互盘类型
    public String pdtype;
  //盘点时间
    public String pdtime;
  //登录帐户
    public String loginid;
  //追加 新增 (原单)
    public String addnew;
  //拒绝说明
    public String refuseremark;
  //备注
    public String remark;
  //备注原因
    public String remarktype;
  //配件状态类型
    public String fitstatus;
  //移入仓库
    public String movewarehouse;
  //打印次数
    public String printcount;
  //车型
    public String carmodel;
    public String factoryclass;
    public String numfit;
    public String oemcode;
    public String specification; 
    public String lastchangetime;
    /**
     * imgCount is an int, so a newly built object reports 0 images until it is set.
     */
    public int imgCount;
    /**
     * This field has the same name and String type as in PDAConfigData and MoveWarehouseData, so a
     * value can be assigned across without conversion. Compare it with equals, not ==.
     */
    public String isMovePointShowNum;
    public String pdNum;
    /**
     * An object built without setting colorflag starts at 0, the first of the two listed values,
     * because int fields default to 0. Any other int can also be stored, since nothing checks it.
     */
    public int colorflag;//0 黑色 1粉色
    
	public String getSpecification() {
		return specification;
	}

	public void setSpecification(String specification) {
		this.specification = specification;
	}

	public String getLastchangetime()
	{
		return lastchangetime;
	}

	public void setLastchangetime(String lastchangetime)
	{
		this.lastchangetime = lastchangetime;
	}

	public int getImgCount()
	{
		return imgCount;
	}

	public void setImgCount(int imgCount)
	{
		this.imgCount = imgCount;
	}

	public String getOemcode() {
		return oemcode;
	}

	public void setOemcode(String oemcode) {
		this.oemcode = oemcode;
	}

	public String getNumfit() {
		return numfit;
	}

	public void setNumfit(String numfit) {
		this.numfit = numfit;
	}

	public String getFactoryclass() {
		return factoryclass;
	}

	public void setFactoryclass(String factoryclass) {
		this.factoryclass = factoryclass;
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

	public String getPalmno() {
		return palmno;
	}

	public void setPalmno(String palmno) {
		this.palmno = palmno;
	}

	/**
	 * fitcount and pdcount are int here but String in MoveWarehouseData, so copying between the
	 * two needs Integer.parseInt or String.valueOf. Here 0 also stands for "never set".
	 */
	public int getFitcount() {
		return fitcount;
	}

	public void setFitcount(int fitcount) {
		this.fitcount = fitcount;
	}

	public int getPdcount() {
		return pdcount;
	}

	public void setPdcount(int pdcount) {
		this.pdcount = pdcount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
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

	public String getPdresult() {
		return pdresult;
	}

	public void setPdresult(String pdresult) {
		this.pdresult = pdresult;
	}

	public String getPdtype() {
		return pdtype;
	}

	public void setPdtype(String pdtype) {
		this.pdtype = pdtype;
	}

	/**
	 * serial is an int in this class but a String in the other data classes. Integer.parseInt on a
	 * non-numeric serial would throw NumberFormatException.
	 */
	public int getSerial() {
		return serial;
	}

	public void setSerial(int serial) {
		this.serial = serial;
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

	/**
	 * printcount is a String even though it holds a count, so incrementing it means parsing,
	 * adding and converting back. For example, "2" parses to 2, adding one gives 3, and the result
	 * is stored as "3".
	 */
	public String getPrintcount() {
		return printcount;
	}

	public void setPrintcount(String printcount) {
		this.printcount = printcount;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

}
