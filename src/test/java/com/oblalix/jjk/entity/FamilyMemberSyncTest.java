/*
 * Checks how UserEntity's family list changes as members are saved, deleted or the owner is
 * updated. The list starts from a LoginEntity that Gson parses. storedLogIn resets the singleton
 * before each test to two members, F1 as owner and F2, so every test starts from that list
 * whatever earlier tests left.
 */
package com.oblalix.jjk.entity;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** How the stored family list follows the server's answers: add, change, delete, and the owner's profile. */
@RunWith(RobolectricTestRunner.class)
public class FamilyMemberSyncTest {

    private static String json(String familyId, String name, boolean owner) {
        // Gson's fromJson on a string reads this lenient form, with unquoted keys and
        // single-quoted values.
        return "{familyId:'" + familyId + "',userName:'" + name + "',isOwner:" + owner + ",idNo:'',nation:''}";
    }

    private static LoginEntity.MemberEntity member(String familyId, String name, boolean owner) {
        return new Gson().fromJson(json(familyId, name, owner), LoginEntity.MemberEntity.class);
    }

    @Before
    public void storedLogIn() {
        UserEntity.getInstance().setLoginEntity(new Gson().fromJson(
                "{idNumberList:[" + json("F1", "本人", true) + "," + json("F2", "父亲", false) + "]}", LoginEntity.class));
    }

    @Test
    public void aSavedMemberIsAddedOnceAndThenReplacedByFamilyId() {
        UserEntity user = UserEntity.getInstance();
        // F3 is new, so it is appended. f3 differs only in case and replaces it in place instead
        // of adding a fourth member, so family ids are matched ignoring case.
        user.insertOrUpdateFamilyMember(member("F3", "母亲", false));
        user.insertOrUpdateFamilyMember(member("f3", "母亲改", false));
        assertEquals(3, user.getFamilyMembers().size());
        assertEquals("母亲改", user.getFamilyMembers().get(2).getUserName());
        // updateFamilyMember with an id not in the list leaves the count at 3.
        user.updateFamilyMember(member("F9", "没有", false));
        assertEquals(3, user.getFamilyMembers().size());
    }

    @Test
    public void aDeletedMemberLeavesTheStoredListWhateverTheCaseOfItsId() {
        // Deleting by the lower-case f2 removes F2, leaving only the owner.
        UserEntity.getInstance().deleteFamilyMemberByFamilyId("f2");
        assertEquals(1, UserEntity.getInstance().getFamilyMembers().size());
        assertEquals("本人", UserEntity.getInstance().getFamilyMembers().get(0).getUserName());
    }

    @Test
    public void theOwnersSavedProfileBecomesTheUsersProfile() {
        LoginEntity.MemberEntity me = member("F1", "周八", true);
        me.setIdNo("440305197901010049");
        // UpdadaLoginMember copies the owner's saved name and id number both into UserEntity's own
        // fields and into the login's owner member.
        UserEntity.getInstance().UpdadaLoginMember(me);
        assertEquals("周八", UserEntity.getInstance().getName());
        assertEquals("440305197901010049", UserEntity.getInstance().getIdNo());
        assertEquals("周八", UserEntity.getInstance().getLoginEntity().getOwnerOrLocalOwnerMenber().getUserName());
    }
}
