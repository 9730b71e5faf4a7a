/*
 * Spring bean exposing the `config.Domain` property through Lombok accessors; `@Value` has no
 * default, so startup needs the property.
 */
package com.zenrelix.visit.config;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.stereotype.Component;

@Component
@ConfigurationProperties(prefix = "config")
@Data
public class ConfigDomainUtil {
    //配置中心配置环境域名
    @Value("${config.Domain}")
    private String Domain;

}
