/*
 * Outer holder for MemberEntityEx, a BaseCommonResult whose jjk_result is a
 * LoginEntity.MemberEntity.
 */
package com.oblalix.jjk.entity;

public class ResultEntity {

    /**
     * As a non-static inner class, MemberEntityEx can only be created through an enclosing
     * ResultEntity instance.
     */
    public class MemberEntityEx extends BaseCommonResult {

        private LoginEntity.MemberEntity jjk_result;

        public LoginEntity.MemberEntity getResult() {
            return jjk_result;
        }

        public void setResult(LoginEntity.MemberEntity result) {
            this.jjk_result = result;
        }

    }

}
