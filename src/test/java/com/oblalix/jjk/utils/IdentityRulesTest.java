/*
 * Checks, without any screen, the rules the forms rely on: 18-character ID-card numbers with their
 * check character and birth date, the sex and age read from them, mobile numbers, and the round
 * trip between ID-type codes and labels.
 */
package com.oblalix.jjk.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The rules the profile and family forms check a person's data by: ID-card number, phone, ID type. */
@RunWith(RobolectricTestRunner.class)
public class IdentityRulesTest {

    @Test
    public void anIdCardNumberNeedsItsCheckCharacterAndARealPastBirthDate() {
        assertTrue(IdCardUtils.isValidIdCard("440305197901010049"));
        // The last character is a checksum over the first 17, so changing only that character,
        // from 9 to 8, makes the number invalid. A lower-case x is accepted as the check
        // character.
        assertFalse(IdCardUtils.isValidIdCard("440305197901010048"));
        assertTrue(IdCardUtils.isValidIdCard("11010119900307301x"));
        // Sixteen characters fail before any other check.
        assertFalse(IdCardUtils.isValidIdCard("4403051979010100"));
        // The birth date is the eight digits after the six-digit region. 2000-02-29 is a real leap
        // day and passes, 1990-02-30 fails, and a 2099 birth year lies in the future.
        assertTrue(IdCardUtils.isValidIdCard("110105200002290013"));
        assertFalse(IdCardUtils.isValidIdCard("110101199002300014"));
        assertFalse(IdCardUtils.isValidIdCard("110101209901010017"));
    }

    @Test
    public void sexAndAgeComeFromTheIdCardNumber() {
        assertEquals("女", IdCardUtils.getSexFromIdCard("440305197901010049"));
        assertEquals("男", IdCardUtils.getSexFromIdCard("510107198806120017"));
        Calendar now = Calendar.getInstance();
        // The expected age is the years since 1988, less one while today is before 12 June.
        // Calendar months count from zero, so 12 June is 5*100+12=512.
        int age = now.get(Calendar.YEAR) - 1988 - (now.get(Calendar.MONTH) * 100 + now.get(Calendar.DAY_OF_MONTH) < 512 ? 1 : 0);
        assertEquals(String.valueOf(age), IdCardUtils.getAgeFromIdCard("510107198806120017"));
        // A number that fails validation gives an empty age string, not a number.
        assertEquals("", IdCardUtils.getAgeFromIdCard("440305197901010048"));
    }

    @Test
    public void aMobileNumberIsElevenDigitsStartingWithOneThenThreeToNine() {
        assertTrue(PhoneUtils.isMobileNumber("13900000017"));
        assertFalse(PhoneUtils.isMobileNumber("12900000017"));
        assertFalse(PhoneUtils.isMobileNumber("1390000001"));
        assertFalse(PhoneUtils.isMobileNumber(""));
    }

    @Test
    public void everyIdTypeLabelTheFormsOfferMapsBackToItsCode() {
        for (String code : new String[]{"1", "2", "3", "4", "5"}) {
            // Each code from 1 to 5, turned into its label and back, must give the same code, so
            // the two mappings stay in step.
            assertEquals(code, ReportUtil.toReportTypeCode(ReportUtil.getReportIdType(code)));
        }
        assertTrue(ReportUtil.isMaleReportType("身份证"));
        assertFalse(ReportUtil.isMaleReportType("护照"));
    }
}
