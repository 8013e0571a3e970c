/*
 * Data holder for one record: an id, title, link, logo, a relate/general marker and a tag list.
 * The nested result type carries a list of these records. The fields are private and have only
 * getters, with no setters or constructor, so they are filled from outside the class, for example
 * by reflection or deserialization.
 */
package com.brarilin.entity.shop;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class InfoRecordEntity implements Serializable {

    private String id;
    private String title;
    private String url;
    private String logourl;
    private String relateOrGeneral;
    private List<String> tagList;

    /**
     * relateOrGeneral is a plain String that may be null, so compare with
     * STATUS_RELATE.equals(value) rather than value.equals(...).
     */
    public static final String STATUS_RELATE = "relate";
    public static final String STATUS_GENERAL = "general";

    public String getUrl() {
        return url;
    }

    public String getId() {
        return id;
    }

    public String getLogourl() {
        return logourl;
    }

    public String getTitle() {
        return title;
    }

    public String getRelateOrGeneral() {
        return relateOrGeneral;
    }

    public List<String> getTagList() {
        return tagList;
    }

    public static class InfoRecordItemResult extends BaseCommonResult {

        /**
         * The list sits under the name jjk_result, next to whatever fields BaseCommonResult adds.
         */
        private List<InfoRecordEntity> jjk_result;

        public List<InfoRecordEntity> getJjk_result() {
            return jjk_result;
        }
    }

}
