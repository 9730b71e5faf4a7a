package com.zenrelix.common.util;

/**
 * 文本、路径清理：去掉 HTML 特殊字符（路径另去掉上级目录跳转）
 */
public class XSSEscape {

    public static String escapePath(String path) {
        if (path == null) {
            return null;
        }
        String result = path.replaceAll("[<>\"'\\u0000]", "");
        while (result.contains("../") || result.contains("..\\")) {
            result = result.replace("../", "").replace("..\\", "");
        }
        return result;
    }

    /**
     * 去掉 HTML 特殊字符
     */
    public static String escape(String text) {
        if (text == null) {
            return null;
        }
        return text.replaceAll("[<>\"'\\u0000]", "");
    }
}
