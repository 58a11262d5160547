/*
 * Holds one tallying record as a serializable set of text fields plus a few flags, filled and read
 * by other code through setters, getters or the public fields directly. Nothing is computed here:
 * each getter returns exactly what was last stored, and a field never set reads as null, or 0 for
 * the int fields. Java serialization matches fields by name and type while serialVersionUID stays
 * 1, so renaming or retyping a field changes how instances serialized earlier load back.
 */
package com.app.data;

import java.io.Serializable;

public class TallyingData implements Serializable {


    /**
     * Fixed at 1; serialization compares it when reading an instance back, and a stream written
     * with a different value fails to deserialize.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * Public and without accessors, so it is read and written directly; as an int it starts at 0
	 * rather than null.
	 */
	public int colorflag;
    private String buyno;
    private String accid;
    private String accname;
    private String inceptserial;

    /**
     * numfit, originalparts, indenture, factoryclass, factoryclassscan and fittingscoding are
     * public as well as having getters and setters, so a value can be changed either way, and the
     * setters add no checks.
     */
    public String numfit;
	public String originalparts;
	private String oemcode;
    public String indenture;
	public String factoryclass;
	public String factoryclassscan;
	private String buytype;
    public String fittingscoding;
    private String fittingsname;
    private String sendway;
    private String inserttime;
    private String status;
    private String longcarriage;
    private String shortcarriage;
    private String forklifting;
    private String manpowercost;
    private String includecarriage;
    private String shsm;
    /**
     * A boxed Boolean with no accessor, null until assigned; unboxing it in a plain if or with !
     * then throws NullPointerException, so check for null or use Boolean.TRUE.equals.
     */
    public Boolean isChecked;
    private String buyserial;
    private String carmodel;
    /**
     * Count-like values such as this one and checkedcount are held as text, so callers must parse
     * them and handle null or non-numeric content themselves.
     */
    private String notarraivedcount;
    private String warehouse;


    public String checkedcount;
    /**
     * An int with no getter or setter, reachable only as a field and 0 until assigned.
     */
    public int dianYanNum;
    public String SplitAIWH;

    public String getSplitAIWH() {
		return SplitAIWH;
	}

	public void setSplitAIWH(String SplitAIWH) {
		this.SplitAIWH = SplitAIWH;
	}

	public String getOriginalparts() {
		return originalparts;
	}

	public void setOriginalparts(String originalparts) {
		this.originalparts = originalparts;
	}

	public String getNumfit() {
		return numfit;
	}

	public void setNumfit(String numfit) {
		this.numfit = numfit;
	}

	public String getFactoryclassscan() {
		return factoryclassscan;
	}

	public void setFactoryclassscan(String factoryclassscan) {
		this.factoryclassscan = factoryclassscan;
	}

	public String getIndenture() {
		return indenture;
	}

	public void setIndenture(String indenture) {
		this.indenture = indenture;
	}

	public String getOemcode() {
		return oemcode;
	}

	public void setOemcode(String oemcode) {
		this.oemcode = oemcode;
	}

	public String getBuyno() {
		return buyno;
	}

	public void setBuyno(String buyno) {
		this.buyno = buyno;
	}

	public String getAccid() {
		return accid;
	}

	public void setAccid(String accid) {
		this.accid = accid;
	}

	public String getAccname() {
		return accname;
	}

	public void setAccname(String accname) {
		this.accname = accname;
	}

	public String getInserttime() {
		return inserttime;
	}

	public void setInserttime(String inserttime) {
		this.inserttime = inserttime;
	}

	public String getSendway() {
		return sendway;
	}

	public void setSendway(String sendway) {
		this.sendway = sendway;
	}

	public String getBuytype() {
		return buytype;
	}

	public void setBuytype(String buytype) {
		this.buytype = buytype;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getInceptserial() {
		return inceptserial;
	}

	public void setInceptserial(String inceptserial) {
		this.inceptserial = inceptserial;
	}

	public String getLongcarriage() {
		return longcarriage;
	}

	public void setLongcarriage(String longcarriage) {
		this.longcarriage = longcarriage;
	}

	public String getShortcarriage() {
		return shortcarriage;
	}

	public void setShortcarriage(String shortcarriage) {
		this.shortcarriage = shortcarriage;
	}

	public String getForklifting() {
		return forklifting;
	}

	public void setForklifting(String forklifting) {
		this.forklifting = forklifting;
	}

	public String getManpowercost() {
		return manpowercost;
	}

	public void setManpowercost(String manpowercost) {
		this.manpowercost = manpowercost;
	}



	public String getShsm() {
		return shsm;
	}

	public void setShsm(String shsm) {
		this.shsm = shsm;
	}

	public String getIncludecarriage() {
		return includecarriage;
	}

	public void setIncludecarriage(String includecarriage) {
		this.includecarriage = includecarriage;
	}







	public String getCheckedcount() {
		return checkedcount;
	}

	public void setCheckedcount(String checkedcount) {
		this.checkedcount = checkedcount;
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















	public String getNotarraivedcount() {
		return notarraivedcount;
	}

	public void setNotarraivedcount(String notarraivedcount) {
		this.notarraivedcount = notarraivedcount;
	}

	public String getWarehouse() {
		return warehouse;
	}

	public void setWarehouse(String warehouse) {
		this.warehouse = warehouse;
	}

	public String getCarmodel() {
		return carmodel;
	}

	public void setCarmodel(String carmodel) {
		this.carmodel = carmodel;
	}

	public String getBuyserial() {
		return buyserial;
	}

	public void setBuyserial(String buyserial) {
		this.buyserial = buyserial;
	}

}
