/*
 * Carries a single boolean result flag, false until it is set.
 */
package com.oblalix.jjk.entity;

public class PhotoResult {

    public boolean result;
}
