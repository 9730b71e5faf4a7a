/*
 * Holds one after-sales follow-up rule for returning as JSON, with the create form's fields plus
 * its id.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Every field has an explicit JSON key matching its name, and the Integer and Long wrappers stay
 * null when unset instead of defaulting to zero.
 */
@Data
public class AfterSalesFollowRulesInfoVO {
    /**
     * 主键
     **/
    @JsonProperty("id")
    private String id;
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
    private Long beforeAfterSalesTime;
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
