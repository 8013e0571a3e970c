/*
 * Read-only record of one service entry: its name, provider, URL and description, each a string
 * with only a getter; Serializable, so instances can pass through Java serialization.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class ServiceConfigItemEntity implements Serializable {
    private String serviceName;
    private String serviceProvider;
    private String serviceUrl;
    private String serviceDesc;

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }
}
