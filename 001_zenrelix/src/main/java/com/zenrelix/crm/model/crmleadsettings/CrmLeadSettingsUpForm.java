package com.zenrelix.crm.model.crmleadsettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 修改线索字段
 */
@Data
public class CrmLeadSettingsUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 配置名称
     */
    @JsonProperty("dicName")
    private String dicName;
    /**
     * 配置编码
     */
    @JsonProperty("dicValue")
    private String dicValue;
    /**
     * 功能配置
     */
    @JsonProperty("dicValueList")
    private List dicValueList;
}
