/*
 * Serializable holder whose single public url field is set directly.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

/**
 * 功能：获取好大夫的分享链接
 */
public class PostHaodfUrlBean implements Serializable {
    public String url;
}
