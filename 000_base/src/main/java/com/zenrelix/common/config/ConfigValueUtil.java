/*
 * Holds file directory settings from config.*, with defaults under the JVM temp directory. Every
 * path getter passes its value through folder, so callers get a forward-slash path ending in /
 * whose directory has been created if it was absent. fileType and multiTenancy come back as the
 * raw property strings.
 */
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
     * 文档目录
     */
    @Value("${config.documentFilePath:${java.io.tmpdir}/zenrelix/document/}")
    private String documentFilePath;

    /**
     * 附件目录
     */
    @Value("${config.webAnnexFilePath:${java.io.tmpdir}/zenrelix/annex/}")
    private String webAnnexFilePath;

    /**
     * 模板目录（导出 Word 等所用模板）
     */
    @Value("${config.templateFilePath:${java.io.tmpdir}/zenrelix/template/}")
    private String templateFilePath;

    /**
     * 许可文件目录
     */
    @Value("${config.licenseFilePath:${java.io.tmpdir}/zenrelix/license/}")
    private String licenseFilePath;

    /**
     * 是否多租户（true/false）
     */
    @Value("${config.multiTenancy:false}")
    private String multiTenancy;

    /**
     * 临时文件目录，以分隔符结尾，不存在时创建
     */
    public String getTemporaryFilePath() {
        return folder(temporaryFilePath);
    }

    public String getFileType() {
        return fileType;
    }

    public String getDocumentFilePath() {
        return folder(documentFilePath);
    }

    public String getWebAnnexFilePath() {
        return folder(webAnnexFilePath);
    }

    public String getTemplateFilePath() {
        return folder(templateFilePath);
    }

    public String getLicenseFilePath() {
        return folder(licenseFilePath);
    }

    /**
     * Returned as the raw property text, "false" by default, and never parsed into a boolean here.
     */
    public String getMultiTenancy() {
        return multiTenancy;
    }

    /**
     * Runs on every getter call, so a directory deleted at runtime is created again on the next
     * call. Example: C:\data\tmp becomes C:/data/tmp/ and is created together with any missing
     * parents.
     */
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
