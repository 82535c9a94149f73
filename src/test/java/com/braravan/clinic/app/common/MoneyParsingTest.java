/*
 * Checks the static number helpers. StringUtils turns text or boxed numbers into doubles and
 * longs, giving 0 or a supplied default on bad input. MoneyUtils and StringUtils2 write amounts,
 * and BigDecimalUtils does fixed-scale arithmetic on decimal strings. Each rounding rule is
 * checked with a value where half-up rounding and cutting give different results.
 */
package com.braravan.clinic.app.common;

import static org.junit.Assert.assertEquals;

import com.braravan.clinic.app.AppTest;
import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.utils.BigDecimalUtils;
import com.braravan.clinic.app.utils.MoneyUtils;
import com.braravan.clinic.app.utils.StringUtils;
import com.braravan.clinic.app.utils.StringUtils2;

import org.junit.Test;

/**
 * Reading numbers the user typed or the server sent, and writing amounts of money.
 */
public class MoneyParsingTest extends AppTest {

    @Test
    public void numbersFromTextOrObjects() {
        assertEquals(12.5, StringUtils.toDouble("12.5"), 0);
        assertEquals(3, StringUtils.toDouble(Integer.valueOf(3)), 0);
        // A comma as decimal separator is not read, so the result is 0, the same as for null and
        // empty text.
        assertEquals(0, StringUtils.toDouble("12,5"), 0);
        assertEquals(0, StringUtils.toDouble(null), 0);
        assertEquals(0, StringUtils.toDouble(""), 0);
        assertEquals(7.5, StringUtils.parseDoubleQuietly("x", 7.5), 0);
        assertEquals(1714521600000L, StringUtils.parseLong("1714521600000"));
        // A value beyond the long range gives 0 instead of throwing.
        assertEquals(0L, StringUtils.parseLong("99999999999999999999"));
        assertEquals(0L, StringUtils.parseLong(null));
    }

    @Test
    public void amountsRoundHalfUpToTwoDecimalsWithoutTrailingZeros() {
        // 12.345 rounds half up to 12.35; trailing zeros are then dropped, so 12.50 becomes 12.5
        // and 300.0 becomes 300.
        assertEquals("12.35", MoneyUtils.formatAmount("12.345"));
        assertEquals("12.5", MoneyUtils.formatAmount("12.50"));
        assertEquals("300", MoneyUtils.formatAmount(300d));
        // 0.001 rounds to 0.00 and is written as 0; unreadable and empty text also give 0.
        assertEquals("0", MoneyUtils.formatAmount("0.001"));
        assertEquals("0", MoneyUtils.formatAmount("abc"));
        assertEquals("0", MoneyUtils.formatAmount(""));
        assertEquals("12.35", StringUtils2.formatMoney("12.345"));
        assertEquals("12.5", MoneyUtils.toPlainNumber("12.50"));
        assertEquals("100", MoneyUtils.toPlainString2(100.0));
        assertEquals("0", MoneyUtils.toPlainNumber(null));
        // 0.3 - 0.1 in plain double arithmetic is not exactly 0.2, and the zero delta requires
        // subtract to return exactly 0.2.
        assertEquals(0.2, MoneyUtils.subtract(0.3, 0.1), 0);
    }

    @Test
    public void yuanAndDecimalsAreCutNotRounded() {
        // 12345.678 is cut to 12345.67; rounding would have given 12345.68.
        assertEquals("12345.67", MoneyUtils.formatDecimal(12345.678));
        // 12.309 is cut to 12.30, the trailing zero is dropped, and the yuan sign is put in front.
        assertEquals("¥12.3", MoneyUtils.formatYuan(12.309));
        assertEquals("¥8.5", MoneyUtils.formatYuan("8.50"));
        // The abs form drops the minus sign.
        assertEquals("¥3", MoneyUtils.formatAbsYuan("-3.00"));
        String wan = WanjiaApplication.getAppContext().getString(R.string.str_ten_thousand);
        // 12345 over ten thousand is 1.2345, shown to two places with the unit string; 9999 is
        // below ten thousand and stays as it is.
        assertEquals("1.23" + wan, MoneyUtils.formatTenThousand("12345"));
        assertEquals("9999", MoneyUtils.formatTenThousand("9999"));
    }

    @Test
    public void fixedScaleArithmeticAndGrouping() {
        // Unlike formatAmount, a fixed scale keeps trailing zeros: 2.495 rounds to 2.50, and empty
        // text counts as zero.
        assertEquals("2.50", BigDecimalUtils.formatString(2, "2.495"));
        assertEquals("0.00", BigDecimalUtils.formatString(2, ""));
        assertEquals("7.41", BigDecimalUtils.multiply("2.47", "3", 2));
        assertEquals("0.00", BigDecimalUtils.multiply("", "3", 2));
        assertEquals("0.30", BigDecimalUtils.add("0.1", "0.2", 2));
        // Grouping adds thousands separators and drops the trailing zero; text that is not a
        // number comes back unchanged.
        assertEquals("12,345.6", StringUtils2.formatNumber("12345.60"));
        assertEquals("n/a", StringUtils2.formatNumber("n/a"));
    }
}
