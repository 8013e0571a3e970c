/*
 * Bundles the newest report, held as a DataPowerEntity, with a list of NewestItem entries. A
 * nested result type carries one such bundle in jjk_result.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class DataPowerNewestEntity implements Serializable {

    private DataPowerEntity newestReport;
    private List<NewestItem> itemList;

    public DataPowerEntity getNewestReport() {
        return newestReport;
    }

    public List<NewestItem> getItemList() {
        return itemList;
    }

    /**
     * Public fields with no accessors. timeType is a String, so it can be compared with
     * DataPowerEntity's TIME_TYPE_ codes using equals.
     */
    public static class NewestItem {
        public String itemTitle;
        public String itemImageUrl;
        public String timeType;
    }

    public static class DataPowerNewestResultEntity extends BaseCommonResult {
        private DataPowerNewestEntity jjk_result;

        public DataPowerNewestEntity getJjk_result() {
            return jjk_result;
        }
    }
}
