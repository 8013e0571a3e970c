/*
 * Serializable holder for a health plan's logo, url and refreshUrl, exposed through getters only.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class HealthPlanDataEntity implements Serializable {

    private String logo;
    private String url;
    private String refreshUrl;

    public String getUrl() {
        return url;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    public String getLogo() {
        return logo;
    }
}
