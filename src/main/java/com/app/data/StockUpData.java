/*
 * Holds one stock-in row as Serializable data: order, part, warehouse, staff, times and
 * quantities, nearly all stored as String. Each getter and setter only returns or assigns its
 * field. Field declarations are interleaved with accessors in places, which Java allows because
 * instance fields are visible across the whole class body. Some fields are public and may be set
 * directly as well, and wareamount and colorflag are the only int fields. Nothing validates or
 * relates values, so fields stay null or 0 until set, and callers must keep related counts
 * consistent.
 */
package com.app.data;

import java.io.Serializable;

/** 
* 入库实体类
*/
public class StockUpData implements Serializable
{

	/**
	 * serialVersionUID is public here, while MoveWarehouseData, MovingPointData and PayAwayData
	 * keep it private. It is fixed at 1L so that adding fields keeps older serialized forms
	 * readable, with absent fields restored as null or 0.
	 */
	public static final long serialVersionUID = 1L;
	
	/**
	 * Times in this class are plain Strings with no format enforced. Comparing or ordering them
	 * depends entirely on the text that was set.
	 */
	private String pdaaccepttime;
	
	//"是"已经接货，"否",还未接货	
	private String fitstatus;
	
	//备注
	private String remark;
	
	//备货人员
	private String stocker;
	
	//发货人员
	private String deliveryer;
	
	//配件类型("是",以撤单,"否",未撤单)
	private String canremark;

	//服务商名称   (分销人)
	private String agent;

	//调入仓库的名称
	private String accname;

	//登录名
	public String loginname;

	//仓库名称
	private String warehouse;

	//订单编号(唯一标识) 
	private String billno;
	
	/**
	 * The accessors getDelivermodalityName and setDelivermodalityName keep this mixed-case
	 * spelling. Bean-style mapping will therefore see a property named delivermodalityName.
	 */
	private String delivermodalityName;

	//配件编码 
	private String fittingscoding;
	
	//原厂编码
	private String oemcode;
	
	//库存数据
	private String stockcounts;
	
	//品牌
	private String factoryclass;
	
	//到货数量
	private String stockedcounts;
	
	//调入仓库的ID 
	private String depidw;
	
	//流水号
	private String serial;
	
	//入库时间
	private String lasttime;
	
	//订单备货数量
	private String sells;
	
	private String unit;
	
	//车型
	private String carmodel;
	
	//配件名称
	private String fittingsname;
	
	/**
	 * dealcount is text like most quantities here, so any arithmetic on it needs parsing. Null or
	 * non-numeric text would make Integer.parseInt throw.
	 */
	private String dealcount;
	
	//托盘号
	private String palmno;
	
	private String loginid;
	
	//操作类型 
	private String dealtype;

	//进度是否完成或缺件
	private String finish;
	
	//仓库类型
	private String wareposition;
	
	//需求仓库 
	private String targetwarehouse;
	
	/**
	 * ergent and ergentint are separate Strings with separate accessors. Setting one never updates
	 * the other.
	 */
	private String ergent;
	
	//实用性
	private String practicality;

		
	//弹出数量 
	private String ejectedcount;
	
	//紧急程度
	private String ergentint;
	
	//部门
	private String targetdep;
	
	/**
	 * brandclassname is stored apart from factoryclass. Setting either one leaves the other
	 * unchanged.
	 */
	private String  brandclassname;
	
    private String   carseries;
	
	private String   biller;
	
	//配件位置
	private String    deliverylocation;
	
	
	//原件号
	public String originalparts;
	
    /**
     * lastchangetime is public and also has accessors. A direct assignment and setLastchangetime
     * have the same effect.
     */
    public String lastchangetime;
	
    //配件类型（原厂/非原厂）
    public String stocktype;
	
	//调拨单号
    public String transplanname;

    /**
     * factoryclassscan is kept apart from factoryclass, so setting a scanned value leaves
     * factoryclass untouched.
     */
    public String factoryclassscan;//扫码进入后适配车厂及规格
    
    public String specification;
    
    /**
     * wareremark is separate from remark, and each has its own accessors.
     */
    private String wareremark;
    
    private String sendware;

    public String numfit;

    /**
     * colorflag has no accessors, so it is reached only as a field. It starts at 0 because it is
     * an int.
     */
    public int colorflag;

    //图片数量
    private String fitImgCount;

	public String getProducingarea()
    {
		return producingarea;
	}

	public void setProducingarea(String producingarea)
    {
		this.producingarea = producingarea;
	}

	/**
	 * producingarea is declared after its accessors. Field order has no effect in Java, so moving
	 * this line changes nothing.
	 */
	private String producingarea;//产地
	
	public String getSpecification()
    {
		return specification;
	}

	public void setSpecification(String specification)
    {
		this.specification = specification;
	}

	public String getOriginalparts()
    {
		return originalparts;
	}

	public void setOriginalparts(String originalparts)
    {
		this.originalparts = originalparts;
	}

	public String getFactoryclassscan()
    {
		return factoryclassscan;
	}

	public void setFactoryclassscan(String factoryclassscan)
    {
		this.factoryclassscan = factoryclassscan;
	}

	//已接数量
    public String arrivedcount;
    
    /**
     * wareagentcounts is declared just below its accessors and is public, so it can be set
     * directly as well.
     */
    public String getWareagentcounts() {
		return wareagentcounts;
	}

	public void setWareagentcounts(String wareagentcounts) {
		this.wareagentcounts = wareagentcounts;
	}

	//库存数量
    public String wareagentcounts;
    
    public String getArrivedcount()
    {
		return arrivedcount;
	}

	public void setArrivedcount(String arrivedcount)
    {
		this.arrivedcount = arrivedcount;
	}

	//出库数量
	public int wareamount;
       
	/**
	 * wareamount is an int here but a String in MoveWarehouseData, so copying between the two
	 * needs String.valueOf or Integer.parseInt.
	 */
	public int getWareamount()
	{
		return wareamount;
	}

	public void setWareamount(int wareamount)
	{
		this.wareamount = wareamount;
	}

	public String getLastchangetime()
	{
		return lastchangetime;
	}

	public void setLastchangetime(String lastchangetime)
	{
		this.lastchangetime = lastchangetime;
	}

	public String getTransplanname()
	{
		return transplanname;
	}

	public void setTransplanname(String transplanname)
	{
		this.transplanname = transplanname;
	}

	public String getNumfit()
	{
		return numfit;
	}

	public void setNumfit(String numfit)
	{
		this.numfit = numfit;
	}

	/**
	 * The image count is a String here but an int in MovingPointData and PayAwayData, so transfers
	 * between the classes need conversion.
	 */
	public String getFitImgCount()
	{
		return fitImgCount;
	}

	public void setFitImgCount(String fitImgCount)
	{
		this.fitImgCount = fitImgCount;
	}

	public String getSendware()
	{
		return sendware;
	}

	public void setSendware(String sendware)
	{
		this.sendware = sendware;
	}

	public String getRemark()
	{
		return remark;
	}

	public void setRemark(String remark)
	{
		this.remark = remark;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	public String getLoginname() {
		return loginname;
	}

	public void setLoginname(String loginname) {
		this.loginname = loginname;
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

	public String getFittingscoding() {
		return fittingscoding;
	}

	public void setFittingscoding(String fittingscoding) {
		this.fittingscoding = fittingscoding;
	}

	/**
	 * sells, stockedcounts, arrivedcount and ejectedcount are stored independently, and nothing
	 * computes one from another. For example, with sells "10" and arrivedcount "7", the missing 3
	 * must be worked out by parsing both.
	 */
	public String getSells() {
		return sells;
	}

	public void setSells(String sells) {
		this.sells = sells;
	}

	public String getStockcounts() {
		return stockcounts;
	}

	public void setStockcounts(String stockcounts) {
		this.stockcounts = stockcounts;
	}

	public String getStockedcounts() {
		return stockedcounts;
	}

	public void setStockedcounts(String stockedcounts) {
		this.stockedcounts = stockedcounts;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getAgent() {
		return agent;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public String getDepidw() {
		return depidw;
	}

	public void setDepidw(String depidw) {
		this.depidw = depidw;
	}
	public String getFittingsname() {
		return fittingsname;
	}

	public void setFittingsname(String fittingsname) {
		this.fittingsname = fittingsname;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getCarseries() {
		return carseries;
	}

	public void setCarseries(String carseries) {
		this.carseries = carseries;
	}

	public String getWareposition() {
		return wareposition;
	}

	public void setWareposition(String wareposition) {
		this.wareposition = wareposition;
	}

	public String getLasttime() {
		return lasttime;
	}

	public void setLasttime(String lasttime) {
		this.lasttime = lasttime;
	}

	public String getTargetdep() {
		return targetdep;
	}

	public void setTargetdep(String targetdep) {
		this.targetdep = targetdep;
	}

	public String getTargetwarehouse() {
		return targetwarehouse;
	}

	public void setTargetwarehouse(String targetwarehouse) {
		this.targetwarehouse = targetwarehouse;
	}

	public String getCanremark() {
		return canremark;
	}

	public void setCanremark(String canremark) {
		this.canremark = canremark;
	}

	public String getWareremark()
	{
		return wareremark;
	}

	public void setWareremark(String wareremark)
	{
		this.wareremark = wareremark;
	}

	public String getStocker() {
		return stocker;
	}

	public void setStocker(String stocker) {
		this.stocker = stocker;
	}

	public String getDeliveryer() {
		return deliveryer;
	}

	public void setDeliveryer(String deliveryer) {
		this.deliveryer = deliveryer;
	}

	public String getEjectedcount() {
		return ejectedcount;
	}

	public void setEjectedcount(String ejectedcount) {
		this.ejectedcount = ejectedcount;
	}

	public String getErgent() {
		return ergent;
	}

	public void setErgent(String ergent) {
		this.ergent = ergent;
	}

	public String getFitstatus() {
		return fitstatus;
	}

	public void setFitstatus(String fitstatus) {
		this.fitstatus = fitstatus;
	}

	public String getFinish() {
		return finish;
	}

	public void setFinish(String finish) {
		this.finish = finish;
	}

	public String getPalmno() {
		return palmno;
	}

	public void setPalmno(String palmno) {
		this.palmno = palmno;
	}

	public String getDealtype() {
		return dealtype;
	}

	public void setDealtype(String dealtype) {
		this.dealtype = dealtype;
	}

	public String getLoginid() {
		return loginid;
	}

	public void setLoginid(String loginid) {
		this.loginid = loginid;
	}

	public String getDealcount() {
		return dealcount;
	}

	public void setDealcount(String dealcount) {
		this.dealcount = dealcount;
	}

	public String getSerial() {
		return serial;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}

	public String getBiller() {
		return biller;
	}

	public void setBiller(String biller) {
		this.biller = biller;
	}

	public String getPracticality() {
		return practicality;
	}

	public void setPracticality(String practicality) {
		this.practicality = practicality;
	}

	public String getErgentint() {
		return ergentint;
	}

	public void setErgentint(String ergentint) {
		this.ergentint = ergentint;
	}

	public String getPdaaccepttime() {
		return pdaaccepttime;
	}

	public void setPdaaccepttime(String pdaaccepttime) {
		this.pdaaccepttime = pdaaccepttime;
	}

	public String getDeliverylocation()
    {
		return deliverylocation;
	}

	public void setDeliverylocation(String deliverylocation)
    {
		this.deliverylocation = deliverylocation;
	}

	public String getBrandclassname()
    {
		return brandclassname;
	}

	public void setBrandclassname(String brandclassname)
    {
		this.brandclassname = brandclassname;
	}

	/**
	 * This returns the literal 1L instead of reading serialVersionUID, so the two agree only while
	 * both stay 1L.
	 */
	public static long getSerialversionuid()
    {
		return 1L;
	}

	public String getDelivermodalityName() {
		return delivermodalityName;
	}

	public void setDelivermodalityName(String delivermodalityName) {
		this.delivermodalityName = delivermodalityName;
	}

	/**
	 * fityear is declared last and is public. It can be set directly or through setFityear with
	 * the same result.
	 */
	public String fityear;

	public String getFityear() {
		return fityear;
	}

	public void setFityear(String fityear) {
		this.fityear = fityear;
	}
}
