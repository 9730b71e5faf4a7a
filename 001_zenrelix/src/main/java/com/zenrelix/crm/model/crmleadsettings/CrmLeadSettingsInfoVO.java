package com.zenrelix.crm.model.crmleadsettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 线索字段设置Model
 *
 */
@Data
public class CrmLeadSettingsInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * 字段名称
     */
    @JsonProperty("dicName")
    private String dicName;
    /**
     * 字段类型
     */
    @JsonProperty("dicValue")
    private String dicValue;
}
