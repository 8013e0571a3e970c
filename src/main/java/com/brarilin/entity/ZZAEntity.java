/*
 * Holds a plain mutable record describing an extension service, plus two String constants used as
 * type tags. The outer ZZAEntity has no members of its own and only serves as the enclosing name
 * for ZZAServerEntity. Each of the eight private fields has one setter and one getter, and nothing
 * here validates or computes a value.
 */
package com.brarilin.entity;

/**
 * @文件说明：扩展服务
 */

public class ZZAEntity {


    /**
     * Static nested, so it can be created directly as new ZZAEntity.ZZAServerEntity() without an
     * outer instance; its constants can be read without any instance at all.
     */
    public static class ZZAServerEntity {
        public static final String ZZA_TYPE = "ZZA" ;  //扩展服务的类型  zza
        public static final String ZZA_TYPE_BOOKDETAIL = "zzaBookDetail" ;  //预约详情页

        private String serviceVersion;
        private String serviceDesc;
        /**
         * Stored as a long, so it can hold values past the int range; this class does not fix the
         * unit.
         */
        private long createTime;
        private String serviceProvider;
        private String serviceUrl;
        /**
         * Unset int fields default to 0, so an id or status that was never set cannot be told
         * apart from a real 0.
         */
        private int serviceId;
        private String serviceName;
        private int status;

        public void setServiceVersion(String serviceVersion) {
            this.serviceVersion = serviceVersion;
        }

        public void setServiceDesc(String serviceDesc) {
            this.serviceDesc = serviceDesc;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setServiceProvider(String serviceProvider) {
            this.serviceProvider = serviceProvider;
        }

        public void setServiceUrl(String serviceUrl) {
            this.serviceUrl = serviceUrl;
        }

        public void setServiceId(int serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getServiceVersion() {
            return serviceVersion;
        }

        public String getServiceDesc() {
            return serviceDesc;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getServiceProvider() {
            return serviceProvider;
        }

        public String getServiceUrl() {
            return serviceUrl;
        }

        public int getServiceId() {
            return serviceId;
        }

        public String getServiceName() {
            return serviceName;
        }

        public int getStatus() {
            return status;
        }
    }
}
