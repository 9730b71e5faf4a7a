package com.zenrelix.crm.config;

import lombok.Data;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

/**
 * page页面
 */
@Configuration
@ConfigurationProperties(prefix = "app")
@Data
public class AppPageConfig {

}
