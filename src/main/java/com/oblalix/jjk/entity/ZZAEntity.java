/*
 * The outer class only groups ZZAServerEntity, a mutable bean describing one service: version,
 * description, provider, URL, numeric id, name, an int status and a creation time held as a long.
 * ZZA_TYPE and ZZA_TYPE_BOOKDETAIL are shared string constants that callers can compare against or
 * pass as type values.
 */
package com.oblalix.jjk.entity;

public class ZZAEntity {

    /**
     * Every field has a plain setter and getter with no checks. Unset numbers read as 0 and unset
     * strings as null.
     */
    public static class ZZAServerEntity {
        ///转诊转院
        public static final String ZZA_TYPE = "ZZA";
        public static final String ZZA_TYPE_BOOKDETAIL = "zzaBookDetail";
        private String serviceVersion;
        private String serviceDesc;
        /**
         * The creation time is a long here, whereas TransferEntity keeps its times as Strings, so
         * values from the two types need converting before they are compared.
         */
        private long createTime;
        private String serviceProvider;
        private String serviceUrl;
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
