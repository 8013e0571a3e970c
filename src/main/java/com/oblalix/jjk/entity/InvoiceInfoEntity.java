/*
 * Holds invoice details as three strings, type, title and taxpayer id, each with a getter and
 * setter and no checks on what is stored.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class InvoiceInfoEntity implements Serializable {
    private String invoiceType;
    private String invoiceTitle;
    /**
     * taxpayerId is text, so leading zeros and letters are kept exactly as given.
     */
    private String taxpayerId;

    public String getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public void setInvoiceTitle(String invoiceTitle) {
        this.invoiceTitle = invoiceTitle;
    }

    public String getTaxpayerId() {
        return taxpayerId;
    }

    public void setTaxpayerId(String taxpayerId) {
        this.taxpayerId = taxpayerId;
    }
}
