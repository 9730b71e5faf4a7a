package com.zenrelix.server.config;

import com.zenrelix.common.config.ConfigValueUtil;
import org.springframework.boot.ApplicationRunner;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

/**
 * 模板：各模块随程序发布的模板文件(classpath:template/)，启动时复制到模板目录(config.templateFilePath)
 */
@Configuration
public class TemplateFilesConfig {

    @Bean
    public ApplicationRunner templateFilesCopier(ConfigValueUtil configValueUtil) {
        return args -> {
            for (Resource resource : new PathMatchingResourcePatternResolver().getResources("classpath*:template/*.*")) {
                try (InputStream in = resource.getInputStream()) {
                    Files.copy(in, Paths.get(configValueUtil.getTemplateFilePath(), resource.getFilename()), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        };
    }
}
