/*
 * Copies files between a local path and per-type storage folders read from configuration.
 * getFolder turns a type word into a configured directory, and both copy directions use it.
 * uploadFile copies into that folder and downFile copies out of it; downToLocal is downFile that
 * keeps the stored name. The configuration holder is a static field set by the Spring constructor,
 * so the static methods work only after the container has built this component. File names pass
 * through XSSEscape.escapePath before joining, and a copy is skipped when source and target
 * normalize to the same path.
 */
package com.zenrelix.common.util.file;

import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.XSSEscape;
import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件存储：本机存储时文件放到该类型对应的目录
 */
@Slf4j
@Component
public class UploadUtil {

    /**
     * Static so the static helpers can reach configuration; until Spring calls the constructor it
     * is null, and getFolder then throws NullPointerException for any known type.
     */
    private static ConfigValueUtil configValueUtil;

    public UploadUtil(ConfigValueUtil configValueUtil) {
        UploadUtil.configValueUtil = configValueUtil;
    }

    /**
     * 存储文件
     *
     * @param fileType  存储方式（local）
     * @param filePath  本机文件路径
     * @param type      文件类型（temporary 临时文件）
     * @param fileName  存储的文件名
     */
    public static void uploadFile(String fileType, String filePath, String type, String fileName) throws IOException {
        File target = new File(getFolder(type), XSSEscape.escapePath(fileName));
        File source = new File(filePath);
        // Comparing absolute, normalized paths catches spellings like dir/./a.xlsx versus
        // dir/a.xlsx, so a file is never copied onto itself.
        if (!source.getAbsoluteFile().toPath().normalize().equals(target.getAbsoluteFile().toPath().normalize())) {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * 文件类型对应的目录
     */
    public static String getFolder(String type) {
        // Matching ignores case, so "Temporary" and "TEMPORARY" give the same folder; a null type
        // matches no branch and reaches the exception.
        if ("temporary".equalsIgnoreCase(type)) {
            return configValueUtil.getTemporaryFilePath();
        }
        if ("annex".equalsIgnoreCase(type)) {
            return configValueUtil.getWebAnnexFilePath();
        }
        // Both document and documentZip resolve to the one document folder.
        if ("document".equalsIgnoreCase(type) || "documentZip".equalsIgnoreCase(type)) {
            return configValueUtil.getDocumentFilePath();
        }
        if ("template".equalsIgnoreCase(type)) {
            return configValueUtil.getTemplateFilePath();
        }
        if ("license".equalsIgnoreCase(type)) {
            return configValueUtil.getLicenseFilePath();
        }
        // An unknown type fails at once; FileController.download catches this to answer with a
        // failure instead of an error.
        throw new IllegalArgumentException("未知文件类型:" + type);
    }

    /**
     * 从存储取文件到本机目录 filePath（本机存储且目录相同时不用复制）
     *
     * @param fileType 存储方式（local）
     * @param fileName 存储的文件名
     * @param type     文件类型
     * @param filePath 本机目录
     */
    public static void downToLocal(String fileType, String fileName, String type, String filePath) {
        downFile(fileType, fileName, type, filePath, null);
    }

    /**
     * 从存储取文件到本机目录 filePath，存为 localName（为空时同名）；取不到时记日志
     */
    public static void downFile(String fileType, String fileName, String type, String filePath, String localName) {
        File source = new File(getFolder(type), XSSEscape.escapePath(fileName));
        // A null localName keeps the stored name, e.g. fileName a.xlsx with localName null writes
        // filePath/a.xlsx.
        File target = new File(filePath, XSSEscape.escapePath(localName == null ? fileName : localName));
        if (!source.getAbsoluteFile().toPath().normalize().equals(target.getAbsoluteFile().toPath().normalize())) {
            try {
                // Parent folders are created first so a copy into a new local directory can
                // succeed; IO errors, including a missing source, are logged and not rethrown.
                target.getParentFile().mkdirs();
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                log.error("取文件失败:{} {}", fileName, e.getMessage());
            }
        }
    }
}
