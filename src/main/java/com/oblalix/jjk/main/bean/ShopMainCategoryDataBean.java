/*
 * Holds one category entry as strings: a name, a type and a logo, each read through its own
 * getter.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;

public class ShopMainCategoryDataBean implements Serializable
{

    private String pName;
    private String pType;
    private String logo;
    private String miniProgramLogo;

    public String getPName()
    {
        return pName;
    }

    public String getPType()
    {
        return pType;
    }

    public String getLogo()
    {
        return logo;
    }
}
