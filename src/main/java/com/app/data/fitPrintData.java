/*
 * Gathers bill, fitting, warehouse and print option values in a serializable holder with no logic.
 * Most values are text; PrintCarModel is an int and prinyotherwarehouse a boxed Boolean, so their
 * unset states differ, 0 for the first and null for the second. Fields are public and also have
 * getters and setters, and neither path checks what is stored.
 */
package com.app.data;

import java.io.Serializable;

public class fitPrintData implements Serializable {
    private static final long serialVersionUID = 1L;
    public String billno;
    public String printTime;
    public String fittingscoding;
    public String fittingsname;
    public String carmodel;
    public String producingarea;
    public String brandclassname;
    public String oemcode;
    public String warehouse;
    public String newwarehouse;
    public String depname;
    /**
     * FitBarPrintType and PrintCarModel start with a capital letter, so their setters assign
     * without this because the lower-case parameter names do not shadow them.
     */
    public String FitBarPrintType;
    public int PrintCarModel;
    /**
     * Null until set; getPrinyotherwarehouse returns that null, so unboxing its result directly
     * throws NullPointerException.
     */
    public Boolean prinyotherwarehouse;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getFitBarPrintType() {
        return FitBarPrintType;
    }

    public void setFitBarPrintType(String fitBarPrintType) {
        FitBarPrintType = fitBarPrintType;
    }

    public String getPrintTime() {
        return printTime;
    }

    public void setPrintTime(String printTime) {
        this.printTime = printTime;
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

    public String getCarmodel() {
        return carmodel;
    }

    public void setCarmodel(String carmodel) {
        this.carmodel = carmodel;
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

    public String getDepname() {
        return depname;
    }

    public void setDepname(String depname) {
        this.depname = depname;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    public String getNewwarehouse() {
        return newwarehouse;
    }

    public void setNewwarehouse(String newwarehouse) {
        this.newwarehouse = newwarehouse;
    }

    public int getPrintCarModel() {
        return PrintCarModel;
    }

    public void setPrintCarModel(int printCarModel) {
        PrintCarModel = printCarModel;
    }

    public Boolean getPrinyotherwarehouse() {
        return prinyotherwarehouse;
    }

    public void setPrinyotherwarehouse(Boolean prinyotherwarehouse) {
        this.prinyotherwarehouse = prinyotherwarehouse;
    }

    /**
     * Static accessor for the serialization version; it always returns 1.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}
