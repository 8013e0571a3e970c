/*
 * Response listing banner items, each with an id, name, image URL and target URL, carried as
 * jjk_result on top of BaseCommonResult.
 */
package com.oblalix.jjk.entity.shop;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.util.List;

public class IndexBannerEntity extends BaseCommonResult {
    private List<JjkResultBean> jjk_result;

    /**
     * Exposes the result code inherited from BaseCommonResult, which has no setter in this class.
     */
    public String getJjk_resultCode() {
        return jjk_resultCode;
    }

    public List<JjkResultBean> getJjk_result() {
        return jjk_result;
    }

    public static class JjkResultBean {
        private String id;
        private String name;
        private String imgUrl;
        private String url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
