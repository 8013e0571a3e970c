/*
 * Pairs a phone number with a vcode in public fields that callers set directly.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class VCodeParmBean implements Serializable {
    public String phoneNumber;
    public String vcode;
}
