/*
 * Holds one horizontal banner entry with the same string fields as ShopMainBannerDataBean,
 * exposing its name, image URL and link URL.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ShopMainHorizontalBannerBean implements Serializable{

        private String id;
        private String name;
        private String subtitle;
        private String type;
        private String rank;
        private String img_url;
        private String start_time;
        private String create_time;
        private String status;
        private String url;
        private String url_type;

        public String getName() {
            return name;
        }

        /**
         * Returns the snake_case img_url field, or null when unset.
         */
        public String getImgUrl()
        {
            return img_url;
        }

        public String getUrl()
        {
            return url;
        }
}
