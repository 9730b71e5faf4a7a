/*
 * Holds plain data fields that Lombok's @Data gives getters, setters, equals, hashCode and
 * toString. Jackson writes each field under its @JsonProperty name, and creatorTime is written as
 * a date-only "yyyy-MM-dd" string in GMT+8, so its time of day is dropped.
 */
package com.zenrelix.contract.model.rkprojectplantemplate;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 试验课题蓝本表
 */
@Data
public class RkProjectPlanTemplateListVO {

    private String id;

    /**
     * 产品名称
     */
    @JsonProperty("productCategoryName")
    private String productCategoryName;

    /**
     * 名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 试验类型
     */
    @JsonProperty("type")
    private String type;

    /**
     * 试验范围
     */
    @JsonProperty("trialScope")
    private String trialScope;

    /**
     * 说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建人ID
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId ;



    /**
     * 创建时间
     */
    @JsonFormat(pattern="yyyy-MM-dd" ,timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private Integer enabledMark;

    /**
     * Serialized as "enabledMarkName" through its getter, and is null until something sets it.
     */
    private String enabledMarkName;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 机构
     */
    @JsonProperty("companyName")
    private String companyName;

    /**
     * 标识：是否有实验方案
     */
    @JsonProperty("havePlan")
    private boolean havePlan = false;

    /**
     * Stays null until set, unlike the primitive havePlan above, which starts as false.
     */
    @JsonProperty("havePlanName")
    private String havePlanName;

}
