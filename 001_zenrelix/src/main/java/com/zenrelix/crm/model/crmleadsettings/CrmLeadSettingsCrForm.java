package com.zenrelix.crm.model.crmleadsettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 线索字段设置CRForm
 *
 */
@Data
public class CrmLeadSettingsCrForm {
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
