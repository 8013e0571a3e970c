/*
 * BaseCommonResult carrying the text of one tip. LittleTipsEntity is a non-static inner class, so
 * creating one needs an enclosing instance.
 */
package com.brarilin.entity.health;

import com.oblalix.jjk.entity.BaseCommonResult;

public class LittleTipsResultEntity extends BaseCommonResult {
    public LittleTipsEntity jjk_result;

    public class LittleTipsEntity {
        public String content;
    }
}
