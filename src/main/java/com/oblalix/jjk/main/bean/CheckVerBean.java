/*
 * Pairs a boolean result flag with a CheckVerDataBean; getVersionInfo returns the versioninfo
 * field, null unless populated.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 检查更新的bean
 */
public class CheckVerBean implements Serializable
{

    private boolean            result;
    private CheckVerDataBean versioninfo;

    public boolean isResult() {
        return result;
    }

    public CheckVerDataBean getVersionInfo()
    {
        return versioninfo;
    }
}
