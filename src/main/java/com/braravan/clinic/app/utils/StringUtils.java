/*
 * Static helpers for strings and simple text widgets: empty and blank checks, mobile-number checks
 * and masking, number parsing that returns a fallback instead of throwing, input-length limiting
 * with a live counter, list refreshing, GBK-based length counting, and int-to-Chinese-numeral
 * conversion. The date formats are kept per thread in ThreadLocal holders, because a
 * SimpleDateFormat holds mutable state while parsing and formatting.
 */
package com.braravan.clinic.app.utils;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * <pre>
 *     desc   : 字符串操作工具包
 * </pre>
 */
@SuppressWarnings("unused")
public class StringUtils {

    /**
     * Matches word characters with optional runs joined by -, + or ., then @, then a domain with
     * at least one dot.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");

    /**
     * initialValue builds the format the first time a thread calls get, so every thread has its
     * own instance.
     */
    private static final ThreadLocal<SimpleDateFormat>
            DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    private static final ThreadLocal<SimpleDateFormat>
            DATE_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    /**
     * Two-digit year, giving 12 digits, while the next format below gives 14.
     */
    private static final ThreadLocal<SimpleDateFormat>
            COMPACT_DATE_TIME_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };

    private static final ThreadLocal<SimpleDateFormat>
            TIMESTAMP_FORMAT = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat createFormat() {
            return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        }

        @Override
        protected SimpleDateFormat initialValue() {
            return createFormat();
        }
    };


    public static boolean isEmpty(@Nullable String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(@Nullable String str) {
        // The exact text "null" also counts as blank, but "NULL" and " null " do not.
        // Whitespace-only text is blank.
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isMobilePhone(@Nullable String string) {
        // Exactly 11 digits, starting with 1 and then 3, 5, 7 or 8. For example, 13812345678
        // passes and 14812345678 fails.
        return null != string && string.length() != 0 && string.length() == 11 && string.matches("[1][3578]\\d{9}");
    }

    public static void setTextOrEmpty(@Nullable TextView textView, @Nullable String str) {
        if (textView == null) {
            return;
        }
        textView.setText(isEmpty(str) ? "" : str);
    }

    @NonNull
    public static String maskPhoneNumber(@Nullable String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < 11) {
            return "";
        } else {
            // Keeps the first 3 characters and everything from index 7. For example, 13812345678
            // becomes 138****5678, and longer input keeps its whole tail.
            return phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
        }
    }

    /**
     * Catches any Exception silently. parseDoubleOrDefault catches only NumberFormatException and
     * prints the stack trace.
     */
    public static double parseDoubleQuietly(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Double.parseDouble(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }

    public static double toDouble(Object value) {
        if (value == null) {
            return 0d;
        } else {
            // Parses the object's toString. Integer 5 gives 5.0, and unparseable text gives 0.
            return parseDoubleOrDefault(value.toString(), 0);
        }
    }

    /**
     * Same as {@link #toDouble(Object)}.
     */
    public static double tooDouble(Object value) {
        return toDouble(value);
    }

    public static double parseDoubleOrDefault(String value, double defaultValue) {
        if (TextUtils.isEmpty(value)) {
            return defaultValue;
        } else {
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
    }

    public static long parseLong(String value) {
        try {
            // Returns 0 for null, for empty text, for decimals such as "12.5" and for values
            // outside the long range.
            return Long.parseLong(value);
        } catch (Exception e) {
            return 0L;
        }
    }

    @NonNull
    public static String nullToEmpty(@Nullable String str) {
        return str == null ? "" : str;
    }

    /**
     * For a number field where 0 means not set: 0 gives "", any other value its decimal text.
     */
    @NonNull
    public static String nullToEmpty(int value) {
        // The same 0-means-unset rule applies here, so "0" never comes back from this method.
        return value == 0 ? "" : String.valueOf(value);
    }

    /**
     * null gives "", anything else its toString().
     */
    @NonNull
    public static String toSafeString(@Nullable Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Caps the input at maxLength characters. A non-null countView shows how many are left and
     * follows every edit.
     */
    public static void limitInputLength(EditText editText, final int maxLength, @Nullable final TextView countView) {
        // Replaces any filters already on the field rather than adding to them.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (countView == null) {
            return;
        }
        // Starts from the current text, so prefilled content is counted.
        countView.setText(String.valueOf(maxLength - editText.length()));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, with maxLength 100 and 30 characters typed, the counter shows 70.
                countView.setText(String.valueOf(maxLength - s.length()));
            }
        });
    }

    /**
     * Redraws a list whose adapter data changed; a header-wrapped adapter is unwrapped.
     */
    public static void refreshList(@Nullable ListView listView) {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        // ListView wraps its adapter this way when headers or footers are present. The notify call
        // has to reach the inner adapter.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        if (adapter instanceof BaseAdapter) {
            ((BaseAdapter) adapter).notifyDataSetChanged();
        } else {
            // For adapters that are not BaseAdapter, the visible rows are redrawn instead.
            listView.invalidateViews();
        }
    }

    /**
     * With useChinese the limit is halved and the text width is subtracted, and the result goes
     * negative when the text is too long. For example, limit 20 with "ab中" gives limit 10 and
     * width 2, so 8 remain.
     */
    public static int getRemainingLength(String text, int limit, boolean useChinese) {
        if (useChinese) {
            limit = limit / 2;
        }
        if (TextUtils.isEmpty(text)) {
            return limit;
        }
        int textWidth = getTextWidth(text, useChinese);
        return limit - textWidth;
    }

    // 中文字符各算一个；useChinese 时其他字符两个算一个
    private static int getTextWidth(String content, boolean useChinese) {
        int wordcount = 0;
        int zntextcount = 0;
        try {
            // GBK stores each Chinese character in two bytes and ASCII in one, so bytes minus
            // characters counts the double-byte characters. "ab中" gives 4 - 3 = 1.
            zntextcount = String.valueOf(content).getBytes("GBK").length - content.length();
            int othercount = content.length() - zntextcount;
            if (othercount > 0) {
                if (useChinese) {
                    // Two other characters count as one, rounded up: 3 count as 2.
                    wordcount = othercount / 2 + othercount % 2;
                } else {
                    wordcount = othercount;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // getBytes failing leaves both counts at 0, so the width is 0.
            e.printStackTrace();
        }
        return zntextcount + wordcount;
    }

    // 数字转中文, 最多五位数
    public static String toChineseNumber(int value) {
        // Branches on the number of decimal digits. Six or more digits give "".
        String stemp = String.valueOf(value);

        if (stemp.length() == 1) {
            // digitToChinese returns "" for 0, so 0 becomes an empty string. This also keeps
            // trailing zeros silent, as in 20 → "二十".
            return digitToChinese(value);
        } else if (stemp.length() == 2) {
            // Numbers from 10 to 19 drop the leading 一. For example, 15 gives "十五".
            if (stemp.substring(0, 1).equals("1")) {
                stemp = "";
            } else {
                stemp = digitToChinese(value / 10);
            }
            return stemp + "十"
                    + toChineseNumber(value % 10);
        } else if (stemp.length() == 3) {
            stemp = digitToChinese(value / 100) + "百";
            value = value % 100;
            // When a nonzero remainder has fewer digits than the place below, a "零" is inserted: 105
            // gives "一百零五" and 1005 gives "一千零五".
            if (value != 0 && String.valueOf(value).length() < 2) {
                stemp = stemp + "零";
            }
            // Within a larger number, a remainder from 10 to 19 keeps its 一. 115 gives "一百" + "一"
            // + "十五" = "一百一十五".
            return stemp + (value >= 10 && value < 20 ? "一" : "") + toChineseNumber(value);
        } else if (stemp.length() == 4) {
            stemp = digitToChinese(value / 1000) + "千";
            value = value % 1000;
            if (value != 0 && String.valueOf(value).length() < 3) {
                stemp = stemp + "零";
            }
            return stemp + (value >= 10 && value < 20 ? "一" : "") + toChineseNumber(value);
        } else if (stemp.length() == 5) {
            // 12345 gives "一万" followed by toChineseNumber(2345) = "二千三百四十五", so the result is
            // "一万二千三百四十五".
            stemp = digitToChinese(value / 10000) + "万";
            value = value % 10000;
            if (value != 0 && String.valueOf(value).length() < 4) {
                stemp = stemp + "零";
            }
            return stemp + (value >= 10 && value < 20 ? "一" : "") + toChineseNumber(value);
        } else {
            return "";
        }
    }

    /**
     * Maps 1 to 9 to their numerals. 0 and every other value give "".
     */
    private static String digitToChinese(int digit) {
        switch (digit) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            default:
                return "";
        }
    }

}
