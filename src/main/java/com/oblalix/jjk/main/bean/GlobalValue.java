/*
 * Holds one mutable boolean check flag with a getter and a setter; it starts as false.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class GlobalValue implements Serializable {

    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
