/*
 * Carries a family id and a user id, both set by the constructor and public.
 */
package com.oblalix.jjk.event;

public class AbnormalSaleUpdatedEvent {
    public String familyId;
    public String userId;

    public AbnormalSaleUpdatedEvent(String familyId, String userId) {
        this.familyId = familyId;
        this.userId = userId;
    }
}
