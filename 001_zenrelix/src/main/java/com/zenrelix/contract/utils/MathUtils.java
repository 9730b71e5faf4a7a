/*
 * Static money arithmetic on BigDecimal, with overloads for BigDecimal, any Object and double.
 * Every input is first normalised through toBigDecimal. The Object overloads return plain strings
 * without exponent notation.
 */
package com.zenrelix.contract.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额计算工具类，空值按0计算，除数为0时结果为0
 */
public class MathUtils {

    private MathUtils() {
    }

    /**
     * 转为BigDecimal，空值为0
     */
    public static BigDecimal toBigDecimal(Object value) {
        // Null and blank input, or the text "null", become zero, so a missing amount adds as 0.
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        // Trimming lets "  12.5 " parse as 12.5. Non-numeric text still makes the BigDecimal
        // constructor throw NumberFormatException.
        String str = value.toString().trim();
        if (str.isEmpty() || "null".equals(str)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(str);
    }

    /**
     * 加法
     */
    public static BigDecimal add(BigDecimal v1, BigDecimal v2) {
        return toBigDecimal(v1).add(toBigDecimal(v2));
    }

    public static String add(Object v1, Object v2) {
        return toBigDecimal(v1).add(toBigDecimal(v2)).toPlainString();
    }

    public static double add(double v1, double v2) {
        // BigDecimal.valueOf goes through the decimal string form of each double, so add(0.1, 0.2)
        // returns 0.3 instead of 0.30000000000000004.
        return BigDecimal.valueOf(v1).add(BigDecimal.valueOf(v2)).doubleValue();
    }

    public static BigDecimal add2(String v1, String v2) {
        return toBigDecimal(v1).add(toBigDecimal(v2));
    }

    /**
     * 减法
     */
    public static BigDecimal substract(BigDecimal v1, BigDecimal v2) {
        return toBigDecimal(v1).subtract(toBigDecimal(v2));
    }

    public static String substract(Object v1, Object v2) {
        return toBigDecimal(v1).subtract(toBigDecimal(v2)).toPlainString();
    }

    public static BigDecimal substract2(String v1, String v2) {
        return toBigDecimal(v1).subtract(toBigDecimal(v2));
    }

    /**
     * 乘法
     */
    public static BigDecimal multiply(BigDecimal v1, BigDecimal v2) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2));
    }

    public static String multiply(Object v1, Object v2) {
        return toBigDecimal(v1).multiply(toBigDecimal(v2)).toPlainString();
    }

    /**
     * 除法，保留scale位小数，四舍五入
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale) {
        return divide(v1, v2, scale, BigDecimal.ZERO);
    }

    /**
     * 除法，除数为0时返回defaultValue
     */
    public static BigDecimal divide(BigDecimal v1, BigDecimal v2, int scale, BigDecimal defaultValue) {
        BigDecimal divisor = toBigDecimal(v2);
        // compareTo rather than equals, so 0.00 also counts as zero even though its scale differs
        // from ZERO.
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return defaultValue;
        }
        // HALF_UP rounding: 10 / 3 at scale 2 gives 3.33, and 2 / 3 at scale 2 gives 0.67.
        return toBigDecimal(v1).divide(divisor, scale, RoundingMode.HALF_UP);
    }

    public static String divide(Object v1, Object v2, int scale) {
        // The int passed here is resolved back to a RoundingMode by RoundingMode.valueOf in the
        // overload below.
        return divide(v1, v2, scale, RoundingMode.HALF_UP.ordinal());
    }

    /**
     * 除法，roundingMode取BigDecimal.ROUND_*的值
     */
    public static String divide(Object v1, Object v2, int scale, int roundingMode) {
        BigDecimal divisor = toBigDecimal(v2);
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            // A zero divisor yields zero at the requested scale, so scale 2 returns "0.00".
            return BigDecimal.ZERO.setScale(scale).toPlainString();
        }
        return toBigDecimal(v1).divide(divisor, scale, RoundingMode.valueOf(roundingMode)).toPlainString();
    }

    public static double divide(double v1, double v2, int scale) {
        // A zero divisor returns 0 instead of throwing or producing infinity.
        if (v2 == 0) {
            return 0;
        }
        return BigDecimal.valueOf(v1).divide(BigDecimal.valueOf(v2), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
