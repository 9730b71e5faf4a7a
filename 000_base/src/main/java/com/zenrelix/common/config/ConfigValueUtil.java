package com.zenrelix.common.config;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

import java.io.File;

/**
 * 文件相关配置（application.yml 的 config.*）
 */
@Component
public class ConfigValueUtil {

    /**
     * 临时文件目录：导出的 Excel、待导入的文件
     */
    @Value("${config.temporaryFilePath:${java.io.tmpdir}/zenrelix/temporary/}")
    private String temporaryFilePath;

    /**
     * 文件存储方式，目前只有 local（本机目录）
     */
    @Value("${config.fileType:local}")
    private String fileType;

    /**
     * 临时文件目录，以分隔符结尾，不存在时创建
     */
    public String getTemporaryFilePath() {
        return folder(temporaryFilePath);
    }

    public String getFileType() {
        return fileType;
    }

    private static String folder(String path) {
        String result = path.replace('\\', '/');
        if (!result.endsWith("/")) {
            result = result + "/";
        }
        File dir = new File(result);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return result;
    }
}
