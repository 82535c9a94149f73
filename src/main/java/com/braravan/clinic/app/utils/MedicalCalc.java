package com.braravan.clinic.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;

/**
 * 医学计算器公式。
 * <p>
 * Methods returning String give the value rounded half-up to two decimals ("" where the value is
 * undefined, e.g. a zero divisor); methods returning float leave the formatting to the screen.
 * sex is 1 for male, 2 for female and 3 for child, as on the calculator screens.
 */
public class MedicalCalc {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;
    /** 孕期 280 天 */
    private static final int PREGNANCY_DAYS = 280;

    /**
     * True when the text is empty or not a number, so the screen shows no result yet.
     */
    public static boolean isEmptyValue(String value) {
        if (TextUtils.isEmpty(value)) {
            return true;
        }
        try {
            Double.parseDouble(value);
            return false;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    private static String format(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return "";
        }
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ═══════════════════════════════════════════
    // two-value calculators
    // ═══════════════════════════════════════════

    /**
     * 体重指数 BMI = 体重(kg) / 身高(m)²，身高按 cm 输入。
     */
    public static String calcBmi(float weightKg, float heightCm) {
        double heightM = heightCm / 100d;
        return heightM == 0 ? "" : format(weightKg / (heightM * heightM));
    }

    /**
     * a / b; "" when b is 0. 腰臀比、比值类计算共用。
     */
    public static String divide(double a, double b) {
        return b == 0 ? "" : format(a / b);
    }

    public static String divideChecked(double a, double b) {
        return divide(a, b);
    }

    public static String divideFloat(float a, float b) {
        return divide(a, b);
    }

    /**
     * 吸烟指数 = 每天吸烟支数 × 吸烟年数。
     */
    public static String multiply(float a, float b) {
        return format((double) a * b);
    }

    /**
     * 胰岛素剂量(U) = (血糖(mmol/L) × 18 − 100) × 10 × 体重(kg) × 0.6 ÷ 1000 ÷ 2。
     */
    public static String calcFetalIndex(double glucoseMmol, float weightKg) {
        return format((glucoseMmol * 18 - 100) * 10 * weightKg * 0.6 / 1000 / 2);
    }

    /**
     * 校正血钠(mmol/L) = 实测血钠 + 1.6 × (血糖(mmol/L) × 18 − 100) ÷ 100。
     */
    public static String calcGainRate(double sodium, double glucoseMmol) {
        return format(sodium + 1.6 * (glucoseMmol * 18 - 100) / 100);
    }

    /**
     * 肺压缩(%) = (患侧胸廓面积 − 肺面积) ÷ 患侧胸廓面积 × 100；"" when the first area is 0.
     */
    public static String percentChange(double thoraxArea, double lungArea) {
        return thoraxArea == 0 ? "" : format((thoraxArea - lungArea) / thoraxArea * 100);
    }

    // ═══════════════════════════════════════════
    // grouped calculators
    // ═══════════════════════════════════════════

    /**
     * 体表面积(m²)：男 0.0057×身高 + 0.0121×体重 + 0.0882；女 0.0073×身高 + 0.0127×体重 − 0.2106；
     * 儿童 0.0061×身高 + 0.0128×体重 − 0.1529（身高 cm，体重 kg）。
     */
    public static float calcByGroupFour(float heightCm, float weightKg, int sex) {
        if (sex == 2) {
            return (float) (0.0073 * heightCm + 0.0127 * weightKg - 0.2106);
        } else if (sex == 3) {
            return (float) (0.0061 * heightCm + 0.0128 * weightKg - 0.1529);
        }
        return (float) (0.0057 * heightCm + 0.0121 * weightKg + 0.0882);
    }

    /**
     * 小儿每日热量需要(kcal) = 体重(kg) × 每公斤热量：婴儿 110，7 岁 90，12 岁 80
     * （1 岁后每 3 岁减 10）。level 1, 2, 3 are those three groups.
     */
    public static float calcByLevel(float weightKg, int level) {
        int perKg;
        if (level == 2) {
            perKg = 90;
        } else if (level == 3) {
            perKg = 80;
        } else {
            perKg = 110;
        }
        return weightKg * perKg;
    }

    /**
     * 肺活量 = 潮气容积 + 补吸气容积 + 补呼气容积。
     */
    public static float sumThree(double a, double b, double c) {
        return (float) (a + b + c);
    }

    /**
     * 基础能量消耗 Harris-Benedict(kcal)：男 66.47 + 13.75×体重 + 5.0033×身高 − 6.755×年龄；
     * 女 655.1 + 9.563×体重 + 1.85×身高 − 4.676×年龄。
     */
    public static float calcByGroupThree(float heightCm, float weightKg, float age, int sex) {
        if (sex == 1) {
            return (float) (66.47 + 13.75 * weightKg + 5.0033 * heightCm - 6.755 * age);
        }
        return (float) (655.1 + 9.563 * weightKg + 1.85 * heightCm - 4.676 * age);
    }

    /**
     * 肺年龄 (Morris)：男 2.87×身高(英寸) − 31.25×FEV1(L) − 39.375；
     * 女 3.56×身高(英寸) − 40×FEV1(L) − 77.28；身高按 cm 输入。
     */
    public static float calcByGroupAlt(float heightCm, double fev1, int sex) {
        double heightInch = heightCm / 2.54;
        if (sex == 1) {
            return (float) (2.87 * heightInch - 31.25 * fev1 - 39.375);
        }
        return (float) (3.56 * heightInch - 40 * fev1 - 77.28);
    }

    /**
     * 补氯化钠(g) = (142 − 血清钠) × 体重(kg) × 系数 ÷ 17，系数男 0.6、女 0.5。
     */
    public static float calcByGroup(double sodium, float weightKg, int sex) {
        double factor = sex == 2 ? 0.5 : 0.6;
        return (float) ((142 - sodium) * weightKg * factor / 17);
    }

    /**
     * 代谢性酸中毒预期 PaCO2(mmHg) = 1.5 × HCO3⁻ + 8（Winter 公式）。
     */
    public static float estimateWeight(double bicarbonate) {
        return (float) (1.5 * bicarbonate + 8);
    }

    // ═══════════════════════════════════════════
    // pregnancy (末次月经 yyyy-MM-dd)
    // ═══════════════════════════════════════════

    /**
     * 预产期 = 末次月经第一天 + 280 天, as yyyy-MM-dd; "" for an unreadable date.
     */
    public static String calcDueDate(String lastPeriod) {
        long start = DateUtils.getDateValue(lastPeriod);
        if (start == 0) {
            return "";
        }
        return DateUtils.formatDate(DateUtils.addDays(new Date(start), PREGNANCY_DAYS).getTime());
    }

    /**
     * 孕周 "N周M天" from the last period to today; "" for an unreadable or future date.
     */
    public static String calcGestationalAge(String lastPeriod) {
        long start = DateUtils.getDateValue(lastPeriod);
        long today = DateUtils.getDateValue(DateUtils.getCurrentDate());
        if (start == 0 || start > today) {
            return "";
        }
        long days = Math.round((today - start) / (double) DAY_MILLIS);
        return days / 7 + "周" + days % 7 + "天";
    }
}
