/*
 * Public-field record for one test question result: title, message, integer status, score and
 * result text, plus two links.
 */
package com.brarilin.entity.health;

/**
 * 倒入试题
 */
public class HealthTestQuestionEntity {
    public String title;
    public String msg;
    public int status;
    public String score;
    public String result;
    public String pageUrl;
    public String imgUrl;
}
