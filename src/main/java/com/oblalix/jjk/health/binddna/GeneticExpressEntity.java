package com.oblalix.jjk.health.binddna;

import java.io.Serializable;

/**
 * A courier company the sample kit can be sent back with.
 */
public class GeneticExpressEntity implements Serializable {

    private String id;
    private String zhName;
    private String enName;
    private String phoneNumber;

    public String getId() {
        return id;
    }

    public String getZhName() {
        return zhName;
    }

    public String getEnName() {
        return enName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
