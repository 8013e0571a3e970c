/*
 * Holds one picture row of a photo report as public string fields; clone returns a shallow
 * field-by-field copy.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class PhotoReportPicResult implements Serializable,Cloneable {

    public String id;
    public String reportId;
    public String picurl;
    public String createTime;
    public String isValid;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
