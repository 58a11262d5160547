/*
 * Holds one stock-out record, a numeric serial plus text fields for two department ids, status,
 * last edit and name, as public fields with plain accessors and no logic.
 */
package com.app.data;

import java.io.Serializable;

public class stockOutData implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * An int, so a record never given a serial reads as 0.
     */
    public int serial;
    /**
     * depidO and depidT are separate values; nothing here relates them.
     */
    public String depidO;
    public String depidT;
    public String stockoutstatus;
    public String editdate;
    public String editer;
    public String stockname;

    public int getSerial() {
        return serial;
    }

    public void setSerial(int serial) {
        this.serial = serial;
    }

    public String getStockname() {
        return stockname;
    }

    public void setStockname(String stockname) {
        this.stockname = stockname;
    }

    public String getEditer() {
        return editer;
    }

    public void setEditer(String editer) {
        this.editer = editer;
    }

    public String getEditdate() {
        return editdate;
    }

    public void setEditdate(String editdate) {
        this.editdate = editdate;
    }

    public String getStockoutstatus() {
        return stockoutstatus;
    }

    public void setStockoutstatus(String stockoutstatus) {
        this.stockoutstatus = stockoutstatus;
    }

    public String getDepidO() {
        return depidO;
    }

    public void setDepidO(String depidO) {
        this.depidO = depidO;
    }

    public String getDepidT() {
        return depidT;
    }

    public void setDepidT(String depidT) {
        this.depidT = depidT;
    }
}
