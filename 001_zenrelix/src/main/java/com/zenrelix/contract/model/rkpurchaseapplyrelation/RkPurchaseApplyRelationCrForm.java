/*
 * Holds the JSON body for creating a purchase-apply relation record, which Jackson fills through
 * the setters that Lombok generates. It carries a candidate map, audit fields, yes/no style flags
 * kept as strings, and a list of purchase line items. All times are plain strings here, not parsed
 * dates.
 */
package com.zenrelix.contract.model.rkpurchaseapplyrelation;

import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * Lombok writes the getters, setters, equals, hashCode and toString, so two forms are equal only
 * when every field, including the purchase list, matches.
 */
@Data
public class RkPurchaseApplyRelationCrForm {
    /**
     * Status is kept as free text, and no allowed values are checked in this class.
     */
    @JsonProperty("status")
    private String status;
    /**
     * 候选人
     */
    private Map<String, List<String>> candidateList;
    /**
     * F_CreatorUserId
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * F_CreatorTime
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    /**
     * F_LastModifyUserId
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * F_LastModifyTime
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    /**
     * 重要等级
     */
    @JsonProperty("xsLevel")
    private String xsLevel;
    /**
     * 表单ID
     */
    @JsonProperty("formId")
    private String formId;
    /**
     * 类型
     */
    @JsonProperty("projectType")
    private String projectType;
    /**
     * 是否自采
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;
    /**
     * 是否有合同
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;
    /**
     * 预算
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;
    /**
     * 编号
     */
    @JsonProperty("xsCode")
    private String xsCode;
    /**
     * 款项
     */
    @JsonProperty("xsId")
    private String xsId;
    /**
     * 市场需求说明
     */
    @JsonProperty("description")
    private String description;
    /**
     * 采购数据
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkPurchaseApplyListModel> contractpurchaseapplyList;

}
