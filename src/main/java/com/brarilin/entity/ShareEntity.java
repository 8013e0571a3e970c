/*
 * Share content whose strings default to empty, not null, and drawableId to zero.
 */
package com.brarilin.entity;

public class ShareEntity {
    public String title = "";
    public String description = "";
    public String url = "";
    public String imageUrl = "";
    public int drawableId = 0;
}
