package com.zenrelix.utils;

import com.zenrelix.common.util.ConvertUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StrUtils {
  /**
   * 格式化金额，每三位加逗号
   * @param amount 金额
   * @return
   */
  public static String formatAmount(BigDecimal amount){
    // Zero prints as "0.00" because '0' keeps the integer zero. 1234567.5 gives "1,234,567.50",
    // with half-even rounding.
    DecimalFormat decimalFormat = new DecimalFormat("#,##0.00");
    return decimalFormat.format(ConvertUtil.toBigDecimal(amount,BigDecimal.ZERO));
  }
}
