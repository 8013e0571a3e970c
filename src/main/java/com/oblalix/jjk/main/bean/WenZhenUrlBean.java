/*
 * Pairs an id with a type in two public string fields.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class WenZhenUrlBean implements Serializable {

    public String id;
    public String type;

}
