/*
 * Serializable wrapper whose only member is a nested result type extending BaseCommonResult, which
 * exposes a read-only MyMotionEntity list under jjk_result.
 */
package com.brarilin.entity.enterprise;

import com.oblalix.jjk.entity.BaseCommonResult;

import java.io.Serializable;
import java.util.List;

public class MyMotionItem implements Serializable {
    public static class MyMotionItemResult extends BaseCommonResult {
        private List<MyMotionEntity> jjk_result;

        public List<MyMotionEntity> getJjk_result() {
            return jjk_result;
        }
    }
}
