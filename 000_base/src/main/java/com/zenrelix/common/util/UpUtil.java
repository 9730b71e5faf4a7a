/*
 * Collects the uploaded files of the current request and derives a file's extension from its
 * original name.
 */
package com.zenrelix.common.util;

import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;
import org.springframework.web.multipart.support.StandardMultipartHttpServletRequest;

import javax.servlet.http.HttpServletRequest;
import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件
 */
public class UpUtil {

    /**
     * 当前请求上传的全部文件（不是文件上传请求时为空列表）
     */
    public static List<MultipartFile> getFileAll() {
        HttpServletRequest request = ServletUtils.getRequest();
        List<MultipartFile> files = new ArrayList<>();
        // A multipart request that Spring has not already wrapped is wrapped here so its parts can
        // be read; non-multipart requests stay as they are and yield no files.
        if (request != null && !(request instanceof MultipartHttpServletRequest)
                && StringUtils.startsWithIgnoreCase(request.getContentType(), "multipart/")) {
            request = new StandardMultipartHttpServletRequest(request);
        }
        if (request instanceof MultipartHttpServletRequest) {
            ((MultipartHttpServletRequest) request).getMultiFileMap().values().forEach(files::addAll);
        }
        return files;
    }

    /**
     * 文件扩展名（不含点），没有时为空串
     */
    public static String getFileType(MultipartFile file) {
        String name = file.getOriginalFilename();
        if (name == null || name.lastIndexOf('.') < 0) {
            return "";
        }
        // Only the text after the last dot is kept, with its case unchanged, e.g. report.v2.PDF
        // gives PDF.
        return name.substring(name.lastIndexOf('.') + 1);
    }
}
