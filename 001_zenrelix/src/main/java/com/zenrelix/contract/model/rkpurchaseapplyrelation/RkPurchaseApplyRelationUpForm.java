/*
 * Holds the data for updating a purchase application linked to a sales order. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, and Jackson binds JSON keys to fields
 * through @JsonProperty, including the nested product list. Every value except that list and the
 * map is kept as a plain string.
 */
package com.zenrelix.contract.model.rkpurchaseapplyrelation;

import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

/**
 * 采购申请销售单修改表单
 *
 */
@Data
public class RkPurchaseApplyRelationUpForm {

    private String id;

    /**
     * 状态
     */

    @JsonProperty("status")
    private String status;

    /**
     * Also unannotated, so it binds from the JSON key "candidateList". This class does not
     * restrict the map's keys or the lists they hold.
     */
    private Map<String, List<String>> candidateList;


    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建日期
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 修改人
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;

    /**
     * 合同类型
     */
    @JsonProperty("xsLevel")
    private String xsLevel;

    /**
     * 项目ID
     */
    @JsonProperty("formId")
    private String formId;

    /**
     * 项目类型
     */
    @JsonProperty("projectType")
    private String projectType;

    /**
     * 是否为自费
     */
    @JsonProperty("isBuySelf")
    private String isBuySelf;

    /**
     * 是否有报价
     */
    @JsonProperty("isHaveContract")
    private String isHaveContract;

    /**
     * 是否超过预算
     */
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;

    /**
     * 销售单编号
     */
    @JsonProperty("xsCode")
    private String xsCode;

    /**
     * 销售单id
     */
    @JsonProperty("xsId")
    private String xsId;


    /**
     * 产品信息
     */
    @JsonProperty("contractpurchaseapplyList")
    private List<RkPurchaseApplyListModel> contractpurchaseapplyList;

}
