/*
 * Holds only a token read from a reply; no code here can set it.
 */
package com.oblalix.jjk.entity;

public class IMtokenEntity {
    private String token;

    public String getToken() {
        return token;
    }
}
