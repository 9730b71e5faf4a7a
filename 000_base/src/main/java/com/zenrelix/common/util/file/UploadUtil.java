package com.zenrelix.common.util.file;

import com.zenrelix.common.config.ConfigValueUtil;
import com.zenrelix.common.util.XSSEscape;
import org.springframework.stereotype.Component;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件存储：本机存储时文件放到该类型对应的目录
 */
@Component
public class UploadUtil {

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
        if (!source.getAbsoluteFile().toPath().normalize().equals(target.getAbsoluteFile().toPath().normalize())) {
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * 文件类型对应的目录
     */
    public static String getFolder(String type) {
        if ("temporary".equalsIgnoreCase(type)) {
            return configValueUtil.getTemporaryFilePath();
        }
        throw new IllegalArgumentException("未知文件类型:" + type);
    }
}
