/*
 * Holds one fitting's warehouse entry with its amount, new location and an int flag as public
 * fields, some with accessors and some without.
 */
package com.app.data;

public class warehouseFitMod {


    /**
     * Starts as an empty string rather than null, unlike the other String fields, and has no
     * accessors.
     */
    public String pdNum = "";//领货完成盘点数量，
    /**
     * colorflag, oemcode and factoryclass also have no getters or setters and are reachable only
     * as fields; colorflag defaults to 0.
     */
    public int colorflag;
    public String fittingscoding;
    public String newwarehouse;
    public String fittingsname;
    /**
     * Kept as text, so callers must parse it and handle null.
     */
    public String wareamount;
    public String carmodel;
    public String oemcode;
    public String factoryclass;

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

    public String getNewwarehouse() {
        return newwarehouse;
    }

    public void setNewwarehouse(String newwarehouse) {
        this.newwarehouse = newwarehouse;
    }

}
