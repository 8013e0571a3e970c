/*
 * Pairs a date string with a set of strings; both start non-null, and the set starts empty.
 */
package com.brarilin.entity;

import java.io.Serializable;
import java.util.HashSet;

public class ImTipsEntity implements Serializable {

    public String date = "";
    public HashSet<String> set = new HashSet<>();
}
