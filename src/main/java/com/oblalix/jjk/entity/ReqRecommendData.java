/*
 * Request holder of user profile strings and an update flag, all public and set without checks.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;

public class ReqRecommendData implements Serializable {
    public String name;
    public String userId;
    public String birthday;
    public String checkCityId;
    public String isMarry;
    public String sex;
    public boolean updateFLag;
}
