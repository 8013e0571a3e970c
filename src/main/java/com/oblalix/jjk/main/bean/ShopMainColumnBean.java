/*
 * Holds one navigation entry with its name, its type and a list of ColumnListBean children, each
 * child pairing an int column ID with a column name.
 */
package com.oblalix.jjk.main.bean;

import java.io.Serializable;
import java.util.List;

public class ShopMainColumnBean implements Serializable
{

    private String navigationImageUrl;
    private int navigationId;
    private String navigationName;
    private String pType;
    private List<ColumnListBean> columnList;

    public String getNavigationName()
    {
        return navigationName;
    }

    public String getPType()
    {
        return pType;
    }

    /**
     * Returns the child list as stored, which is null when unset, so check before iterating.
     */
    public List<ColumnListBean> getColumnList() {
        return columnList;
    }

    public static class ColumnListBean implements Serializable
    {
        /**
         * columnId : 1
         * columnName : 二级分类名称
         */

        private int columnId;
        private String columnName;

        public int getColumnId()
        {
            return columnId;
        }

        public String getColumnName()
        {
            return columnName;
        }
    }
}
