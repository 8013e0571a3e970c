/*
 * Holds update details as strings: version, URL, description and a force-update value.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class CheckVerDataBean implements Serializable
{
    private String version;
    private String versioninfo;
    private String url;
    private String description;
    /**
     * Stored as text, not boolean, so callers must compare it with equals instead of testing it as
     * a flag.
     */
    private String forceUpdate;


    public String getUrl()
    {
        return url;
    }

    public String getDescription()
    {
        return description;
    }

    public String getVersion() {
        return version;
    }

    public String getForceUpdate()
    {
        return forceUpdate;
    }
}
