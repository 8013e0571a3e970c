/*
 * Share content in which every string starts empty rather than null and drawableId starts at 0.
 */
package com.oblalix.jjk.entity;

/**
 * 分享的数据结构
 */
public class ShareEntity {
    public String title = "";
    public String description = "";
    public String url = "";
    public String imageUrl = "";// 网络图片
    public int drawableId = 0;// 资源图片
}
