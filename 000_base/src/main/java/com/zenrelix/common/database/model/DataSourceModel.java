package com.zenrelix.common.database.model;

import lombok.Data;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 主数据源信息：数据库类型与库名（application.yml 的 config.dbType / config.dbSchema）
 */
@Data
@Component
public class DataSourceModel {

    /**
     * 数据库类型：mysql、oracle、dm8、kingbasees 等
     */
    @Value("${config.dbType:mysql}")
    private String dbType;

    /**
     * 库名
     */
    @Value("${config.dbSchema:zenrelix}")
    private String dbSchema;
}
