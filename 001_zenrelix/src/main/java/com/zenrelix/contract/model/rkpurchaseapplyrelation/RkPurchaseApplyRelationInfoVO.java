package com.zenrelix.contract.model.rkpurchaseapplyrelation;

import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListModel;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 采购需求关联合同
 */
@Data
public class RkPurchaseApplyRelationInfoVO {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;
    /**
     * F_CreatorUserId
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * F_CreatorTime
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date creatorTime;
    /**
     * F_LastModifyUserId
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**
     * F_LastModifyTime
     */
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss",timezone = "GMT+8")
    private Date lastModifyTime;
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
