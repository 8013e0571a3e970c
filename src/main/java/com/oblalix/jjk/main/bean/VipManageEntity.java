/*
 * Holds a reply made of a result code, a message and a list of module entries. Only the code and
 * the list have getters. Each entry carries an icon URL, module type, number and name, link URL,
 * sort number, status and create and update times, but only the icon URL, module number, name and
 * link URL have getters.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

public class VipManageEntity implements Serializable {

    private String jjk_resultCode;
    private String jjk_resultMsg;
    private List<JjkResultBean> jjk_result;

    public String getResultCode() {
        return jjk_resultCode;
    }


    /**
     * Returns the field as is; no initializer or setter is declared, so it is null until something
     * sets it.
     */
    public List<JjkResultBean> getResult() {
        return jjk_result;
    }

    public static class JjkResultBean implements Serializable {
        private int id;
        private String iconUrl;
        private String moduleType;
        private String moduleNo;
        private String moduleName;
        private String linkUrl;
        private int sortNo;
        /**
         * The remark fields are typed Object, so they accept a value of any type.
         */
        private Object remark1;
        private Object remark2;
        private Object remark3;
        private String status;
        private long createTime;
        private long updateTime;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getModuleNo() {
            return moduleNo;
        }

        public String getModuleName() {
            return moduleName;
        }

        public String getLinkUrl() {
            return linkUrl;
        }
    }
}
