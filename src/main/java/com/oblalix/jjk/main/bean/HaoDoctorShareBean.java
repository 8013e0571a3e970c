/*
 * Serializable holder whose one public field carries an information record ID.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 获取好医生的分享按钮
 *
 */
public class HaoDoctorShareBean implements Serializable {
    public String informationRecordId;
}
