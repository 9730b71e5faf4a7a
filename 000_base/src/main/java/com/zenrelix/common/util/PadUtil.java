package com.zenrelix.common.util;

/**
 * 定长补位
 */
public class PadUtil {

    /**
     * 右对齐到 length 位：不足时左边补 ch（如流水号 12 → 0012），够长时原样返回
     */
    public static String padRight(String src, int length, char ch) {
        return StringUtils.leftPad(src, length, ch);
    }
}
