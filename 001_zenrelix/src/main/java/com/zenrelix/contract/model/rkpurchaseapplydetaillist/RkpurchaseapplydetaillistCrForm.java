/*
 * Carries one request body for a workflow task: the inherited FlowTaskRequest data plus supply,
 * delivery, pricing, contract and close details, each bound from the JSON key of the same name.
 * Every business value, including quantities, prices, tax rates and dates, is kept as a String, so
 * this class does no number or date parsing or checking.
 */
package com.zenrelix.contract.model.rkpurchaseapplydetaillist;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkpurchaseapplydetaillistCrForm extends FlowTaskRequest {

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 供应商单位
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 申请数量
     */
    @JsonProperty("applyCount")
    private String applyCount;
    /**
     * 到货地点
     */
    @JsonProperty("arrivalLocation")
    private String arrivalLocation;
    /**
     * 期望到货日期
     */
    @JsonProperty("arrivalDate")
    private String arrivalDate;
    /**
     * 到货联系人
     */
    @JsonProperty("arrivalContactPerson")
    private String arrivalContactPerson;
    /**
     * 到货联系电话
     */
    @JsonProperty("arrivalContactTel")
    private String arrivalContactTel;
    /**
     * 质保期
     */
    @JsonProperty("warrantyPeriod")
    private String warrantyPeriod;
    /**
     * 采购申请单价
     */
    @JsonProperty("applyPrice")
    private String applyPrice;
    /**
     * 供应商名称
     */
    @JsonProperty("supplierName")
    private String supplierName;
    /**
     * 联系人
     */
    @JsonProperty("supplierPerson")
    private String supplierPerson;
    /**
     * 供应商联系电话
     */
    @JsonProperty("supplierTel")
    private String supplierTel;
    /**
     * 备注
     */
    @JsonProperty("remarks")
    private String remarks;
    /**
     * 采购申请税率
     */
    @JsonProperty("applyTaxRate")
    private String applyTaxRate;
    /**
     * 采购员
     */
    @JsonProperty("applyBuyer")
    private String applyBuyer;
    /**
     * 物料编号
     */
    @JsonProperty("materialCode")
    private String materialCode;
    /**
     * 申请单号
     */
    @JsonProperty("applyCode")
    private String applyCode;
    /**
     * 物料编号id
     */
    @JsonProperty("materialId")
    private String materialId;
    /**
     * 签核人
     */
    private Map<String, List<String>> candidateList;
    /**
     * 关闭原因
     */
    @JsonProperty("closeReason")
    private String closeReason;
    /**
     * 合同号
     */
    @JsonProperty("htCode")
    private String htCode;
    /**
     * 项目经理
     */
    @JsonProperty("xmjl")
    private String xmjl;
}
