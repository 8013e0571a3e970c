/*
 * Holds only BookCheckupItemResult, a response envelope whose jjk_result is a list of
 * BookCheckupEntity bookings.
 */
package com.oblalix.jjk.entity;

import java.io.Serializable;
import java.util.List;

public class BookCheckupItem implements Serializable {

    public static class BookCheckupItemResult extends BaseCommonResult {

        private List<BookCheckupEntity> jjk_result;

        public List<BookCheckupEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
