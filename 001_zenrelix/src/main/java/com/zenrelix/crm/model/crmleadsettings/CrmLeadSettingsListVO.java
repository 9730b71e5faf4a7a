package com.zenrelix.crm.model.crmleadsettings;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 线索字段设置VO列表
 *
 */
@Data
public class CrmLeadSettingsListVO {
    /**
     * 主键
     */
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
    /**
     * 下拉框列表
     */
    @JsonProperty("dicValueList")
    private List dicValueList;
    /**
     * 数据值
     */
    @JsonProperty("dicCode")
    private String dicCode;
}
