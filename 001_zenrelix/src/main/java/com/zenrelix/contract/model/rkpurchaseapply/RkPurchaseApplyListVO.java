/*
 * Holds one row of the purchase application list as it is sent to clients. Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString, and Jackson writes each annotated
 * field under its @JsonProperty name, which here always matches the field name. Both Date fields
 * are written as text with the pattern yyyy-MM-dd HH:mm:ss in the GMT+8 zone, so an instant at
 * 00:30 UTC appears as 08:30.
 */
package com.zenrelix.contract.model.rkpurchaseapply;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 采购申请单列表信息
 *
 */
@Data
public class RkPurchaseApplyListVO {

    private String id;

    /**
     * 创建者
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 修改者
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;

    /**
     * 订单编码
     */
    @JsonProperty("xsLevel")
    private String xsLevel;

    /**
     * Written as formId, with no format or conversion applied.
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 销售编码
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 项目性质
     */
    @JsonProperty("projectType")
    private String projectType;

    /**
     * 是否自购
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;

    /**
     * 是否已合同下单
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;

    /**
     * 预算是否已分解
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;


    /**
     * Being an Integer rather than an int, this can stay null, and Jackson then writes null
     * instead of 0.
     */
    @JsonProperty("flowState")
    private Integer flowState;


    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目经理名称
     */
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;

    /**
     * 项目经理id
     */
    @JsonProperty("projectHeader")
    private String projectHeader;

    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;

    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;

    /**
     * 项目金额
     */
    @JsonProperty("projectMount")
    private String projectMount;

    /**
     * 公司编号
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 公司名称
     */
    @JsonProperty("companyName")
    private String companyName;

}
