package com.oblalix.jjk.entity;

import java.io.Serializable;

public class ServiceConfigItemEntity implements Serializable {
    private String serviceName;
    private String serviceProvider;
    private String serviceUrl;

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }
}
