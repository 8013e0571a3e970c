/*
 * Same shape as ImTipsEntity: a date string and a string set, both starting empty, not null.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.HashSet;

public class KfImTipsEntity implements Serializable {
    public String date = "";

    public HashSet<String> set = new HashSet<>();
}
