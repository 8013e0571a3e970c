package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class PhotoReportResult implements Serializable,Cloneable {

    public String id;
    public String userId;
    public String flag;
    public String createTime;
    public String isValid;
    public String title;
    public String content;
    public int type;
    public ArrayList<PhotoReportPicResult> pics;


    /**
     * Copies the pics list, so adding or removing pictures on the copy leaves the original list
     * alone. The picture objects themselves are still shared. A null pics stays null.
     */
    @Override
    public Object clone() {
        try {
            PhotoReportResult result = (PhotoReportResult) super.clone();
            if (this.pics != null) result.pics = (ArrayList<PhotoReportPicResult>) this.pics.clone();
            return result;
        } catch (CloneNotSupportedException e) {
            // never
            throw new AssertionError();
        }
    }

    public String getCheckFormatTime() {
        // 创建时间 转换成需要的格式
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        // createTime must hold epoch milliseconds as a decimal string, or Long.valueOf throws
        // NumberFormatException.
        return simpleDateFormat.format(Long.valueOf(createTime));
    }
}
