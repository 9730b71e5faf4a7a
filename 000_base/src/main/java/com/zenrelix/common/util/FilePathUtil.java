/*
 * Thin delegate to UploadUtil.getFolder, so the directory for each file type is decided there, not
 * here.
 */
package com.zenrelix.common.util;

import com.zenrelix.common.util.file.UploadUtil;

/**
 * 文件类型对应的本机目录
 */
public class FilePathUtil {

    /**
     * 目录（以分隔符结尾）
     *
     * @param type temporary、annex、license、template、document 等
     */
    public static String getFilePath(String type) {
        return UploadUtil.getFolder(type);
    }
}
