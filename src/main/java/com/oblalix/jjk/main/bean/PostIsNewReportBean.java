/*
 * Serializable holder with one public field carrying a channel report ID.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class PostIsNewReportBean implements Serializable {
    public String channelReportId;
}
