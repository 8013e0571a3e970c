/*
 * Serializable holder that exposes only a report logo string through a getter.
 */
package com.brarilin.entity.health;

import java.io.Serializable;

public class HealthReportEntity implements Serializable {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
