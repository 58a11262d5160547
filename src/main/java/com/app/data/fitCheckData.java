/*
 * Carries one fitting's check details, such as warehouse codes, bar value and importer data, as
 * serializable public fields with getters and setters. Values can be set directly or through the
 * setters, and neither path validates or converts anything, so each value is exactly the string
 * stored or null. Being Serializable, an instance can be passed whole; the fixed serialVersionUID
 * means retyping a field changes the stream without changing the version.
 */
package com.app.data;

import java.io.Serializable;

public class fitCheckData implements Serializable {

    private static final long serialVersionUID = 1L;
    public String depid;
    /**
     * buyno and buyno1 are independent; nothing here copies one into the other.
     */
    public String buyno;
    public String fittingscoding;
    public String fittingsname;
    public String carmodel;
    public String unit;
    /**
     * warehouseO, warehouseO1 and warehouseT are three separate values; nothing links them, so
     * each must be set on its own.
     */
    public String warehouseO;
    public String warehouseO1;
    public String warehouseT;
    public String oemcode;
    public String brandclass;
    public String fitbar;
    /**
     * Kept as a String, so which values count as checked is decided by the code that sets and
     * reads it.
     */
    public String stockchecked;
    public String importer;
    public String imaddress;
    public String producingarea;
    public String printType;
    public String buyno1;

    public String getWarehouseO1() {
        return warehouseO1;
    }

    public void setWarehouseO1(String warehouseO1) {
        this.warehouseO1 = warehouseO1;
    }

    public String getBuyno1() {
        return buyno1;
    }

    public void setBuyno1(String buyno1) {
        this.buyno1 = buyno1;
    }

    public String getPrintType() {
        return printType;
    }

    public void setPrintType(String printType) {
        this.printType = printType;
    }

    public String getProducingarea() {
        return producingarea;
    }

    public void setProducingarea(String producingarea) {
        this.producingarea = producingarea;
    }

    public String getImporter() {
        return importer;
    }

    public void setImporter(String importer) {
        this.importer = importer;
    }

    public String getImaddress() {
        return imaddress;
    }

    public void setImaddress(String imaddress) {
        this.imaddress = imaddress;
    }

    public String getStockchecked() {
        return stockchecked;
    }

    public void setStockchecked(String stockchecked) {
        this.stockchecked = stockchecked;
    }

    public String getFitbar() {
        return fitbar;
    }

    public void setFitbar(String fitbar) {
        this.fitbar = fitbar;
    }

    public String getDepid() {
        return depid;
    }

    public void setDepid(String depid) {
        this.depid = depid;
    }

    public String getBuyno() {
        return buyno;
    }

    public void setBuyno(String buyno) {
        this.buyno = buyno;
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

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getWarehouseO() {
        return warehouseO;
    }

    public void setWarehouseO(String warehouseO) {
        this.warehouseO = warehouseO;
    }

    public String getWarehouseT() {
        return warehouseT;
    }

    public void setWarehouseT(String warehouseT) {
        this.warehouseT = warehouseT;
    }

    public String getOemcode() {
        return oemcode;
    }

    public void setOemcode(String oemcode) {
        this.oemcode = oemcode;
    }

    public String getBrandclass() {
        return brandclass;
    }

    public void setBrandclass(String brandclass) {
        this.brandclass = brandclass;
    }

}
