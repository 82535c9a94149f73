/*
 * Formatting and arithmetic for money amounts shown in the UI. Values go through BigDecimal,
 * usually built from a decimal string, so results like 0.3 - 0.1 come out exact and large or tiny
 * values never print in scientific notation. Several methods are aliases that pass straight to
 * toPlainNumber or formatAmount, and the yuan formatters build on formatDecimal, which rounds down
 * to two decimals. DecimalInputFilter limits what an EditText accepts by matching the text as it
 * would stand after each edit.
 */
package com.braravan.clinic.app.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.braravan.clinic.app.R;
import com.braravan.clinic.app.WanjiaApplication;
import com.braravan.clinic.app.widget.ItemView;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoneyUtils {

    /**
     * Amounts strictly above this value are shown in units of ten thousand by formatTenThousand.
     */
    private static BigDecimal MAX_BEFORE_WAN = new BigDecimal(9999);
    private static BigDecimal TEN_THOUSAND = new BigDecimal(10000);//1万

    public static double subtract(double d1, double d2) {
        // Going through the shortest decimal text makes 0.3 - 0.1 give 0.2 rather than
        // 0.19999999999999998.
        String s1 = String.valueOf(d1);
        String s2 = String.valueOf(d2);

        return subtractStrings(s1, s2);
    }

    public static double subtractStrings(String s1, String s2) {
        BigDecimal bigDecimal = new BigDecimal(s1);
        bigDecimal = bigDecimal.subtract(new BigDecimal(s2));

        return bigDecimal.doubleValue();
    }

    /**
     * 去掉末尾的0并转换为普通字符串，以避免使用科学计数法
     */
    public static String toPlainString2(double d) {
        // The shortest decimal text keeps float noise out: 1.0E7 becomes "10000000" and 2.50
        // becomes "2.5".
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(d));
        return bigDecimal.stripTrailingZeros().toPlainString();
    }
    /**
     * Same as {@link #toPlainNumber(String)}, for amounts that arrive as text.
     */
    public static String toPlainString2(String d) {
        return toPlainNumber(d);
    }

    /**
     * 返回去掉末尾0的纯数字字符串，为空或为0时返回"0"
     *
     * @param originalMoney 源
     */
    public static String toPlainNumber(String originalMoney) {
        String money = "0";
        // Null, empty and anything StringUtils.toDouble reads as zero give "0". Otherwise "12.50" becomes
        // "12.5".
        if (!TextUtils.isEmpty(originalMoney) && StringUtils.toDouble(originalMoney) != 0) {
            BigDecimal bm = new BigDecimal(originalMoney);
            money = bm.stripTrailingZeros().toPlainString();
        }
        return money;
    }

    /**
     * 设置金额，如果是大于0的数字则添加负号
     */
    public static void setAmountText(TextView tvMoney, double money) {
        // Any value above 1e-7 is shown as a deduction: 12.5 gives "-12.5", while a negative value
        // keeps its own sign.
        tvMoney.setText(money > 0.0000001 ? "-" + toPlainString2(money) : toPlainString2(money));
    }
    /**
     * 设置金额，如果是大于0的数字则添加负号
     */
    public static void setAmountRight(ItemView view, double money) {
        view.setTvRight(money > 0.0000001 ? "-" + toPlainString2(money) : toPlainString2(money));
    }

    public static String formatYuan(double money) {
        // Rounds down to two decimals first, then drops trailing zeros: 12.349 gives "¥12.34" and
        // 5.0 gives "¥5".
        return String.format("¥%1$s", new BigDecimal(formatDecimal(money)).stripTrailingZeros().toPlainString());
    }

    /**
     * @param money 原始的金额字符串
     * @return 格式化成带人民币符号的字符串
     */
    public static String formatYuan(String money) {
        if (TextUtils.isEmpty(money) || StringUtils.toDouble(money) == 0) {
            money = "￥0";
        } else {
            BigDecimal bm = new BigDecimal(money);
            money = String.format("¥%1$s", bm.stripTrailingZeros().toPlainString());
        }
        return money;
    }

    /**
     * @param d double
     * @return 最多保留两位小数（向下舍入）的金额字符串
     */
    public static String formatDecimal(double d) {
        // doubleValue returns the same double, so the formatting below works on d itself.
        BigDecimal bm = new BigDecimal(d);

        double money = bm.doubleValue();

        DecimalFormat df = new DecimalFormat();

        df.setMaximumFractionDigits(2);
        df.setGroupingSize(0);
        // DOWN truncates: 12.349 gives "12.34" and -12.349 gives "-12.34".
        df.setRoundingMode(RoundingMode.DOWN);
        // US symbols keep '.' as the decimal point on any device locale; formatYuan parses this
        // output with BigDecimal and depends on that.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));

        return df.format(money);

    }

    /**
     * @param originalMoney 源
     * @return 转换成以万为单位的字符
     */
    public static String formatTenThousand(String originalMoney) {
        String money = null;
        BigDecimal bm = new BigDecimal(originalMoney);

        // compareTo returns 1 only when bm is larger, so 9999 stays "9999" while "12345" gives
        // "1.23" plus the ten-thousand suffix, truncated to two decimals.
        if (bm.compareTo(MAX_BEFORE_WAN) == 1) {
            money = bm.divide(TEN_THOUSAND, 2, BigDecimal.ROUND_DOWN).toString();
        } else {
            // Amounts up to 9999 are returned as the original text, unchanged.
            money = String.valueOf(originalMoney);
        }

        money = bm.compareTo(MAX_BEFORE_WAN) == 1 ?
                money + WanjiaApplication.getAppContext().getString(R.string.str_ten_thousand) : money;

        return money;
    }

    /**
     * An amount rounded half-up to at most two decimals, without trailing zeros: "12.345" gives
     * "12.35", "12.50" gives "12.5", 300 gives "300". Empty or non-numeric text gives "0".
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "0";
        }
        try {
            BigDecimal bm = new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP);
            // compareTo ignores scale, so "0.001" rounds to 0.00 and gives "0"; equals would treat
            // 0.00 and 0 as different.
            return bm.compareTo(BigDecimal.ZERO) == 0 ? "0" : bm.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    public static String formatAmount(double amount) {
        // String.valueOf may give exponent form such as "1.0E-4"; BigDecimal parses it, and that
        // value rounds to "0".
        return formatAmount(String.valueOf(amount));
    }

    public static String formatMoney(String money) {
        return formatAmount(money);
    }

    public static String formatMoney(double money) {
        return formatAmount(money);
    }

    /**
     * Same as {@link #toPlainNumber(String)}.
     */
    public static String toPlainString(String number) {
        return toPlainNumber(number);
    }

    public static String formatAbsYuan(String abs){
        double v=Math.abs(StringUtils.toDouble(abs));
        return formatYuan(v);
    }


    public static class DecimalInputFilter implements InputFilter {
        Pattern pattern;

        public DecimalInputFilter(int i, int j) {
            // The text as it would stand after the edit is matched, so (10, 2) allows up to 10
            // integer digits and up to 2 decimals. An empty string or a lone "." also matches.
            String matchPattern = "[0-9]{0," + i + "}+((\\.[0-9]{0," + j + "})?)||(\\.)?";
            pattern = Pattern.compile(matchPattern);
        }

        @Override
        public CharSequence filter(CharSequence source, int sourceStart, int end, Spanned dest, int destStart, int destEnd) {
            // Splices the typed text into the replaced range of the current text: with "12.3" and
            // "4" typed at the end the candidate is "12.34".
            String result = dest.subSequence(0, destStart).toString()
                    + source.subSequence(sourceStart, end)
                    + dest.subSequence(destEnd, dest.length());
            Matcher matcher = pattern.matcher(result);
            if (!matcher.matches()) {
                // Returning "" drops the typed input, so with two decimals allowed a further "5"
                // after "12.34" is ignored.
                return "";
            }
            // null tells the framework to accept the input unchanged.
            return null;
        }
    }
}
