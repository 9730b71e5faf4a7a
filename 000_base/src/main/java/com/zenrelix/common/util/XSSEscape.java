package com.zenrelix.common.util;

/**
 * 路径清理：去掉 HTML 特殊字符和上级目录跳转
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
}
