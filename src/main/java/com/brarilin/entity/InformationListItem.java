/*
 * Holds one article's display fields and the url of its page, all as strings with getters only.
 * Because it is Serializable, it can be put whole into an Intent or a Bundle.
 */
package com.brarilin.entity;

import java.io.Serializable;

/**
 * An article of the older information lists.
 */
public class InformationListItem implements Serializable {

    private String id;
    private String title;
    private String subTitle;
    private String author;
    private String icon;
    private String url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getAuthor() {
        return author;
    }

    public String getIcon() {
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
