/*
 * Serializable record for one picture of a photo report, linked to its report by reportId; clone
 * makes a field-by-field shallow copy.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class PhotoReportPicResult implements Serializable, Cloneable {

    public String id;
    public String reportId;
    public String isValid;
    public String picurl;
    public String createTime;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
