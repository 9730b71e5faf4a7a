/*
 * Holds the fields that link a customer, salesman, project, contract and product, plus go-live,
 * pause and inspection details, as one JSON-bound form. Each field is read from and written to the
 * JSON key of the same name.
 */
package com.zenrelix.crm.model.crmproductrelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the accessors, equals, hashCode and toString. The yes/no flags are Integer, so
 * a key missing from the JSON stays null rather than 0. onlineTime is kept as raw text, and this
 * class does not check its format.
 */
@Data
public class CrmProductRelationCrForm {
    /**
    * 客户id
    */
    @JsonProperty("customerId")
    private String customerId;
    /**
    * 销售id
    */
    @JsonProperty("salesmanId")
    private String salesmanId;
    /**
    * 项目id
    */
    @JsonProperty("projectId")
    private String projectId;
    /**
    * 合同id
    */
    @JsonProperty("contractId")
    private String contractId;

    /**
     * 产品id
     */
    @JsonProperty("productId")
    private String productId;
    /**
    * 项目经理id
    */
    @JsonProperty("projectManagerId")
    private String projectManagerId;
    /**
    * 项目经理手机号
    */
    @JsonProperty("projectManagerPhone")
    private String projectManagerPhone;
    /**
     * 上线时间
     */
    @JsonProperty("onlineTime")
    private String onlineTime;

    /**
     * 状态表
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     *  备注
     */
    @JsonProperty("description")
    private String description;
    /**
     * 产品版本
     */
    @JsonProperty("productVersion")
    private String productVersion;
    /**
     * 是否暂停:(1是，0否)
     */
    @JsonProperty("isStop")
    private Integer isStop;
    /**
     * 暂停原因
     */
    @JsonProperty("stopReasonType")
    private String stopReasonType;
    /**
     * 其他原因
     */
    @JsonProperty("stopRemark")
    private String stopRemark;
    /**
     * 是否开启巡检:(1是，0否)
     */
    @JsonProperty("isInspect")
    private Integer isInspect;
    /**
     * 不巡检的原因
     */
    @JsonProperty("notInspectReason")
    private String notInspectReason;
}
