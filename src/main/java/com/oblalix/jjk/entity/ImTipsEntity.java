/*
 * Holds a date string and a string set, both created empty rather than null.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.HashSet;

public class ImTipsEntity implements Serializable {
    public String date = "";
    public HashSet<String> set = new HashSet<>();
}
