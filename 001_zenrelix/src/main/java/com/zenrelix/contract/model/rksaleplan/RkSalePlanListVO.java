/*
 * Holds one row of a sales plan list as sent to a JSON client, with target figures kept as
 * strings, dates written as yyyy-MM-dd in GMT+8, and the plan's item rows nested inside.
 */
package com.zenrelix.contract.model.rksaleplan;

import com.zenrelix.contract.model.rksaleplanitem.RkSalePlanItemModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkSalePlanListVO {

    private String id;

    /**
     * 年份
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("planYear")
    private Date planYear;

    /**
     * Has no JsonProperty, so Jackson serializes it as planYearStr, the name taken from its Lombok
     * getter; it sits beside planYear, whose Date is written only to the day.
     */
    private String planYearStr;

    /**
     * 所属部门
     */
    @JsonProperty("userDepartmentId")
    private String userDepartmentId;

    /**
     * 选用模板
     */
    @JsonProperty("templateId")
    private String templateId;

    /**
     * 销售负责人
     */
    @JsonProperty("saleUserId")
    private String saleUserId;

    /**
     * 所属公司
     */
    @JsonProperty("userCompanyId")
    private String userCompanyId;

    /**
     * 销售目标（万元）
     */
    @JsonProperty("salesAmount")
    private String salesAmount;

    /**
     * 合同目标（万元）
     */
    @JsonProperty("contractAmount")
    private String contractAmount;

    /**
     * 回款目标（万元）
     */
    @JsonProperty("returnedAmount")
    private String returnedAmount;

    /**
     * 毛利目标（万元）
     */
    @JsonProperty("targetMargin")
    private String targetMargin;

    /**
     * 成功商机目标金额
     */
    @JsonProperty("successOpportunityMoney")
    private String successOpportunityMoney;

    /**
     * 成功商机目标数量
     */
    @JsonProperty("successOpportunityAmount")
    private String successOpportunityAmount;

    /**
     * 创建时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserIdCode")
    private String creatorUserIdCode;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * Serialized under the all-lowercase key rksaleplanitemList rather than the field name, so
     * JSON read or written with this class must use that spelling.
     */
    @JsonProperty("rksaleplanitemList")
    private List<RkSalePlanItemModel> rkSalePlanItemList;

    /**
     * The four quarter fields are plain strings, and this class applies no number format to them.
     */
    @JsonProperty("quarter1")
    private String quarter1;

    @JsonProperty("quarter2")
    private String quarter2;

    @JsonProperty("quarter3")
    private String quarter3;

    @JsonProperty("quarter4")
    private String quarter4;

    /**
     * Kept separate from userCompanyId, and each is serialized under its own key.
     */
    @JsonProperty("companyId")
    private String companyId;
}
