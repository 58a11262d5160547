/*
 * Carries a set of task totals, one new count and one pending count per task kind, as plain
 * strings with no logic between them. Every value starts null and changes only through its setter,
 * except assistcount and newassitcount, which are also public and may be written directly. Because
 * the counts are strings, a caller that needs to add or compare them has to parse each one and
 * decide what a null or empty value means.
 */
package com.app.data;

import java.io.Serializable;

public class TaskCountData implements Serializable {


	/**
	 * Stays 1 whatever fields are added, so instances serialized earlier still load, and any field
	 * they lack comes back null.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Unlike the other counts, this and the next field are public, so they can be read or set
	 * without the accessors below.
	 */
	public String assistcount;//协助单数量
	public String newassitcount;//新协助单数量
	private String newddcount;//新订单数量
	private String newpdcount;//新盘点单数量
	private String newstockcount;//新拆分单数量
	private String newonsalecount;//新供货单数量
	private String newchangewarecount;//换货单数量
	private String accheckwarehousenew;//待改异常上架
	private String ddcount;//库存订单待复审数量
	private String pdcount;//盘点单待复审数量
	private String stockcount;//拆分单待复审数量
	private String onsalecount;//供货补货单待完成数量
	private String changewarecount;//换货单待完成数量
	private String accheckwarehouseall;//财务待验库数量
	public String getAssistcount() {
		return assistcount;
	}
	public void setAssistcount(String assistcount) {
		this.assistcount = assistcount;
	}
	public String getNewassitcount() {
		return newassitcount;
	}
	public void setNewassitcount(String newassitcount) {
		this.newassitcount = newassitcount;
	}
	public String getNewddcount() {
		return newddcount;
	}
	public void setNewddcount(String newddcount) {
		this.newddcount = newddcount;
	}
	public String getNewpdcount() {
		return newpdcount;
	}
	public void setNewpdcount(String newpdcount) {
		this.newpdcount = newpdcount;
	}
	public String getNewstockcount() {
		return newstockcount;
	}
	public void setNewstockcount(String newstockcount) {
		this.newstockcount = newstockcount;
	}
	public String getNewonsalecount() {
		return newonsalecount;
	}
	public void setNewonsalecount(String newonsalecount) {
		this.newonsalecount = newonsalecount;
	}
	public String getNewchangewarecount() {
		return newchangewarecount;
	}
	public void setNewchangewarecount(String newchangewarecount) {
		this.newchangewarecount = newchangewarecount;
	}
	public String getAccheckwarehousenew() {
		return accheckwarehousenew;
	}
	public void setAccheckwarehousenew(String accheckwarehousenew) {
		this.accheckwarehousenew = accheckwarehousenew;
	}
	public String getDdcount() {
		return ddcount;
	}
	public void setDdcount(String ddcount) {
		this.ddcount = ddcount;
	}
	public String getPdcount() {
		return pdcount;
	}
	public void setPdcount(String pdcount) {
		this.pdcount = pdcount;
	}
	public String getStockcount() {
		return stockcount;
	}
	public void setStockcount(String stockcount) {
		this.stockcount = stockcount;
	}
	public String getOnsalecount() {
		return onsalecount;
	}
	public void setOnsalecount(String onsalecount) {
		this.onsalecount = onsalecount;
	}
	public String getChangewarecount() {
		return changewarecount;
	}
	public void setChangewarecount(String changewarecount) {
		this.changewarecount = changewarecount;
	}
	public String getAccheckwarehouseall() {
		return accheckwarehouseall;
	}
	public void setAccheckwarehouseall(String accheckwarehouseall) {
		this.accheckwarehouseall = accheckwarehouseall;
	}
	
}
