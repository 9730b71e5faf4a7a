/*
 * Runs at application start-up and copies files bundled on the classpath into the configured
 * template and temporary-file directories. The template folder is copied first, then the temporary
 * folder. Each target directory is created if it is missing.
 */
package com.zenrelix.server.config;

import com.zenrelix.common.config.ConfigValueUtil;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * 模板：各模块随程序发布的模板文件，启动时复制到代码读取的目录：
 * classpath:template/ 到模板目录(config.templateFilePath)，导入模板 classpath:temporary/ 到临时文件目录(模板下载从那里取)
 */
@Configuration
public class TemplateFilesConfig {

    @Bean
    public ApplicationRunner templateFilesCopier(ConfigValueUtil configValueUtil) {
        return args -> {
            copy("template", configValueUtil.getTemplateFilePath());
            copy("temporary", configValueUtil.getTemporaryFilePath());
        };
    }

    private static void copy(String folder, String target) throws IOException {
        Files.createDirectories(Paths.get(target));
        // The classpath*: prefix collects matches from every classpath root. The pattern matches
        // only direct children whose names contain a dot, so files in subfolders are not copied.
        for (Resource resource : new PathMatchingResourcePatternResolver().getResources("classpath*:" + folder + "/*.*")) {
            try (InputStream in = resource.getInputStream()) {
                // REPLACE_EXISTING overwrites the copies made on earlier starts. When two
                // classpath roots hold the same file name, the last one copied wins.
                Files.copy(in, Paths.get(target, resource.getFilename()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
