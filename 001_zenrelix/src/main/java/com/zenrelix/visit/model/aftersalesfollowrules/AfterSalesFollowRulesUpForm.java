/*
 * Update form for one follow-up rule, read from JSON. Lombok @Data supplies the setters that
 * Jackson calls.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AfterSalesFollowRulesUpForm {

    private String id;

    /** 启用状态 */
    @JsonProperty("enable")
    private String enable;

    /** 规则类型 */
    @JsonProperty("rulesType")
    private String rulesType;

    /** 周期 */
    @JsonProperty("cycle")
    private Integer cycle;

    /** 第一次回访时间 */
    @JsonProperty("oneAfterSalesTime")
    private Long oneAfterSalesTime;

    /** 早于(小时) */
    @JsonProperty("beforeAfterSalesTime")
    private String beforeAfterSalesTime;

    /** 回访模版 */
    @JsonProperty("afterSalesTemplate")
    private String afterSalesTemplate;

    /** 备注 */
    @JsonProperty("remark")
    private String remark;


}
