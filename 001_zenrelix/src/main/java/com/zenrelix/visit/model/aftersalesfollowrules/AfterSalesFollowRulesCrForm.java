/*
 * Carries the JSON body for creating an after-sales follow-up rule, with no id field because the
 * request does not supply one.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Wrapper types mean omitted keys leave cycle and the first after-sales time null rather than
 * zero, and Lombok supplies the accessors.
 */
@Data
public class AfterSalesFollowRulesCrForm {
    /**
     * 规则类型
     **/
    @JsonProperty("rulesType")
    private String rulesType;
    /**
     * 售后周期
     **/
    @JsonProperty("cycle")
    private Integer cycle;
    /**
     * 第一次售后时间
     **/
    @JsonProperty("oneAfterSalesTime")
    private Long oneAfterSalesTime;
    /**
     * 提前售后时间
     **/
    @JsonProperty("beforeAfterSalesTime")
    private String beforeAfterSalesTime;
    /**
     * 售后话术模板
     **/
    @JsonProperty("afterSalesTemplate")
    private String afterSalesTemplate;
    /**
     * 说明
     **/
    @JsonProperty("remark")
    private String remark;

}
