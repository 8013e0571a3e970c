/*
 * Serializable photo report holding its pictures; it can copy itself and show its creation date.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PhotoReportResult implements Serializable, Cloneable {

    public String id;
    public String userId;
    public String isValid;
    public String createTime;
    public String title;
    public String content;
    public String flag;
    public int type;

    public ArrayList<PhotoReportPicResult> pics;

    @Override
    public Object clone() {
        try {
            PhotoReportResult r = (PhotoReportResult)super.clone();
            // ArrayList.clone is shallow: the copy gets its own list but shares the picture
            // objects.
            if (this.pics != null) r.pics = (ArrayList<PhotoReportPicResult>)this.pics.clone();
            return r;
        }   catch  (CloneNotSupportedException   e) {
            throw   new AssertionError();
        }
    }

    public String getCheckFormatTime() {
        // createTime must be epoch milliseconds as a decimal string, or Long.valueOf throws
        // NumberFormatException.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Long.valueOf(createTime));
    }


}
