/*
 * Starts the Spring Boot application. It scans components under com.zenrelix, registers MyBatis
 * mappers from any package ending in mapper, and turns on scheduled tasks.
 */
package com.zenrelix.server;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.scheduling.annotation.EnableScheduling;

/**
 * 启动类
 */
@SpringBootApplication(scanBasePackages = "com.zenrelix")
@MapperScan("com.zenrelix.**.mapper")
@EnableScheduling
public class ZenrelixApplication {

    public static void main(String[] args) {
        SpringApplication.run(ZenrelixApplication.class, args);
    }
}
