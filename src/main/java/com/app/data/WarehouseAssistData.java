/*
 * Holds one assist-list entry about a fitting, where it is and who handled it, as public fields
 * with matching getters and setters and no logic of its own. Unlike most classes in this package
 * it does not implement Serializable, so it cannot be written by ObjectOutputStream or put into an
 * Intent extra as a Serializable as it stands. Every String starts null and the int fields start
 * at 0.
 */
package com.app.data;

public class WarehouseAssistData {


    public String fittingscoding;
    public String warehouse;
    public String fittingsname;
    public String unit;
    public String fitstatus;
    public String loginname;
    public String practicality;
    /**
     * Held as text rather than a date type, so any parsing or ordering by time is up to the
     * caller.
     */
    public String pdaaccepttime;
    public String producingarea;
    public String brandclassname;
    public String oemcode;
    public String factoryclass;
    public String billerremark;
    public String carmodel;
    public String carseriesname;
    public String depname;
    /**
     * dealtype and fitImgCount are ints, so an unset value reads as 0 and cannot be told apart
     * from a real 0.
     */
    public int dealtype;
    public int fitImgCount;
    /**
     * The explicit 0 matches the default an int field already gets, so serial reads 0 until
     * setSerial is called.
     */
    public int serial = 0;

    /**
     * Has an empty body, so it adds nothing beyond the default constructor; keeping it means a
     * no-argument constructor still exists if another constructor is added later.
     */
    public WarehouseAssistData() {
    }

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public int getFitImgCount() {
        return fitImgCount;
    }

    public void setFitImgCount(int fitImgCount) {
        this.fitImgCount = fitImgCount;
    }

    public String getFittingscoding() {
        return fittingscoding;
    }

    public void setFittingscoding(String fittingscoding) {
        this.fittingscoding = fittingscoding;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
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

    public String getFitstatus() {
        return fitstatus;
    }

    public void setFitstatus(String fitstatus) {
        this.fitstatus = fitstatus;
    }

    public String getLoginname() {
        return loginname;
    }

    public void setLoginname(String loginname) {
        this.loginname = loginname;
    }

    public String getPracticality() {
        return practicality;
    }

    public void setPracticality(String practicality) {
        this.practicality = practicality;
    }

    public String getPdaaccepttime() {
        return pdaaccepttime;
    }

    public void setPdaaccepttime(String pdaaccepttime) {
        this.pdaaccepttime = pdaaccepttime;
    }

    public String getProducingarea() {
        return producingarea;
    }

    public void setProducingarea(String producingarea) {
        this.producingarea = producingarea;
    }

    public String getBrandclassname() {
        return brandclassname;
    }

    public void setBrandclassname(String brandclassname) {
        this.brandclassname = brandclassname;
    }

    public String getOemcode() {
        return oemcode;
    }

    public void setOemcode(String oemcode) {
        this.oemcode = oemcode;
    }

    public String getFactoryclass() {
        return factoryclass;
    }

    public void setFactoryclass(String factoryclass) {
        this.factoryclass = factoryclass;
    }

    public String getBillerremark() {
        return billerremark;
    }

    public void setBillerremark(String billerremark) {
        this.billerremark = billerremark;
    }

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
    }

    public String getCarseriesname() {
        return carseriesname;
    }

    public void setCarseriesname(String carseriesname) {
        this.carseriesname = carseriesname;
    }

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public int getDealtype() {
        return dealtype;
    }

    public void setDealtype(int dealtype) {
        this.dealtype = dealtype;
    }
}
