package com.brarilin.entity;

import java.io.Serializable;

/**
 * A news notice shown once in a dialog: its text and picture.
 */
public class NewsEntity implements Serializable {

    private String content;
    private String imgUrl;

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
