/*
 * Serializable bag of user details and an update flag, with no behaviour of its own.
 */
package com.brarilin.entity;

import java.io.Serializable;

public class ReqRecommendData implements Serializable {

    public String userId;
    public String name;
    public String sex;
    public String birthday;
    public String checkCityId;
    public String isMarry;
    public boolean updateFLag;

}
