/*
 * Runs the text checks of StringUtils2 and IdCardUtils against fixed strings and asserts the
 * boolean or text each one returns. Each test method covers one group of checks. The methods pass
 * only literal strings to static helpers, so they can run in any order.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.utils.IdCardUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import org.junit.Test;

/**
 * The input checks of StringUtils2 and IdCardUtils: mobile number, password, barcode and the
 * 18-digit ID card number with its check character and birth date.
 */
public class ValidatorsTest extends AppTest {

    @Test
    public void mobileNumbers() {
        // An accepted number is 11 digits starting with 1. The 138, 199 and 150 prefixes pass,
        // while 128 is refused, so the second digit is checked as well.
        assertTrue(StringUtils2.isMobile("13812345678"));
        assertTrue(StringUtils2.isMobile("19912345678"));
        // Surrounding spaces are accepted: the 13-character input still counts as a valid 11-digit
        // number.
        assertTrue(StringUtils2.isMobile(" 15012345678 "));
        assertFalse(StringUtils2.isMobile("12812345678"));
        // Numbers one digit short or one digit over fail, as does a number with a letter in the
        // last place.
        assertFalse(StringUtils2.isMobile("1381234567"));
        assertFalse(StringUtils2.isMobile("138123456789"));
        assertFalse(StringUtils2.isMobile("1381234567a"));
        assertFalse(StringUtils2.isMobile(null));
        // The middle four digits become asterisks: 13812345678 becomes 138****5678.
        assertEquals("138****5678", StringUtils2.formatMobile("13812345678"));
    }

    @Test
    public void passwordsAndBarcodes() {
        // A password must mix letters and digits. Six letters alone or six digits alone fail.
        assertTrue(StringUtils2.isValidPassword("abc123"));
        assertFalse(StringUtils2.isValidPassword("abcdef"));
        assertFalse(StringUtils2.isValidPassword("123456"));
        // Four characters are too short. A punctuation mark fails even when letters and digits are
        // present, and a 21-character mix is too long.
        assertFalse(StringUtils2.isValidPassword("ab12"));
        assertFalse(StringUtils2.isValidPassword("abc123!"));
        assertFalse(StringUtils2.isValidPassword("abcdefghij1234567890x"));
        // Barcodes of letters and digits pass at both 13 and 4 characters. A hyphen fails, and so
        // does an empty string.
        assertTrue(StringUtils2.isValidBarcode("6901234567892"));
        assertTrue(StringUtils2.isValidBarcode("AB12"));
        assertFalse(StringUtils2.isValidBarcode("69-01"));
        assertFalse(StringUtils2.isValidBarcode(""));
    }

    @Test
    public void idCardChecksumAndBirthDate() {
        // The check character follows from the first 17 digits. For 11010519491231002X the
        // weighted sum is 167, and 167 mod 11 is 2, which maps to X. The next line shows that a
        // lowercase x is accepted too.
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002x"));
        // Here the weighted sum is 247, and 247 mod 11 is 5, which maps to 7. The same number
        // ending in 6 therefore fails.
        assertTrue(IdCardUtils.isValidIdCard("440304199005121237"));
        // Wrong check character.
        assertFalse(IdCardUtils.isValidIdCard("440304199005121236"));
        // This is the first valid number with 1 in place of X.
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));
        // Right check character, impossible or future birth date.
        assertFalse(IdCardUtils.isValidIdCard("11010519900230001X"));
        // Characters 7 to 14 hold the birth date, here 2099-12-31, which lies in the future.
        assertFalse(IdCardUtils.isValidIdCard("110105209912310010"));
        // Both a 17-character number and a letter among the first 17 characters fail.
        assertFalse(IdCardUtils.isValidIdCard("44030419900512123"));
        assertFalse(IdCardUtils.isValidIdCard("4403041990051212A7"));
        assertFalse(IdCardUtils.isValidIdCard(null));
        // Characters 7 to 14, 19900512, come back as 1990-05-12. A number too short to hold them
        // yields an empty string.
        assertEquals("1990-05-12", IdCardUtils.getBirthdayFromIdCard("440304199005121237"));
        assertEquals("", IdCardUtils.getBirthdayFromIdCard("4403041990"));
    }

    @Test
    public void idCardAgainstBirthday() {
        // An empty string means the check passed. The birthday is given as yyyyMMdd, and an empty
        // birthday also passes.
        assertEquals("", StringUtils2.checkIdCard("440304199005121237", "19900512"));
        assertEquals("", StringUtils2.checkIdCard("440304199005121237", ""));
        assertEquals("身份证号码与出生日期不一致", StringUtils2.checkIdCard("440304199005121237", "19900513"));
        // A wrong check character gives the invalid-number message even though the birthday agrees
        // with the digits.
        assertEquals("请输入正确的身份证号码", StringUtils2.checkIdCard("440304199005121236", "19900512"));
    }
}
