/*
 * Available booking dates: a quota count kept as a string and a list of DateEntity entries,
 * wrapped by BookDateResult in the common response envelope.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class BookDateEntity implements Serializable {

    private String limitItem; 		// 名额数量
    private List<DateEntity> dateList;

    public String getLimitItem() {
        return limitItem;
    }

    public void setLimitItem(String limitItem) {
        this.limitItem = limitItem;
    }

    public List<DateEntity> getDateList() {
        return dateList;
    }

    public void setDateList(List<DateEntity> dateList) {
        this.dateList = dateList;
    }

    /**
     * jjk_result is one BookDateEntity, not a list.
     */
    public static class BookDateResult extends BaseCommonResult {
        private BookDateEntity jjk_result;

        public BookDateEntity getJjk_result() {
            return jjk_result;
        }
    }
}
