/*
 * Holds one business-opportunity request as bound from JSON. It carries the customer, owner,
 * participants, status and grade, the progress entries as a nested list, and the product category
 * IDs. Lombok's @Data supplies the accessors that Jackson uses to fill it.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.entity.CrmCustomerOpportunityTrendsEntity;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerOpportunityCrForm {
    @JsonProperty("customerId")
    private String customerId;// 客户ID
    @JsonProperty("affiliatedUserId")
    private String affiliatedUserId;//商机负责人ID
    @JsonProperty("type")
    private String type;//商机类型
    @JsonProperty("id")
    private String id;//商机ID
    @JsonProperty("actor")
    private String actor;//商机负责人[参与人]
    @JsonProperty("description")
    private String description;// 备注
    @JsonProperty("enabledMark")
    private Integer enabledMark;//状态
    @JsonProperty("help")
    private String help;//联合人
    @JsonProperty("helpScopt")
    private String helpScopt;//是否有其他联合人
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Creation and modification times stay as the raw text received, so no date parsing happens
     * while the JSON is bound.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private String lastModifyTime;
    @JsonProperty("trendsScope")
    private String trendsScope;//进展范围
    @JsonProperty("trendsDescription")
    private String trendsDescription;//进展说明
    @JsonProperty("ifSubmit")
    private String ifSubmit;//是否提交申请
    /**
     * Progress items bind straight into entity objects, so each element's keys map onto that
     * entity's properties.
     */
    @JsonProperty("trends")
    private List<CrmCustomerOpportunityTrendsEntity> trends;//商机进展信息
    @JsonProperty("grade")
    private String grade;//等级
    @JsonProperty("witchKind")
    private String witchKind;//所属公司
    @JsonProperty("rejectReason")
    private String rejectReason;//驳回原因
    @JsonProperty("productCategoryId")
    private List<String> productCategoryId;//分类ID;
}
