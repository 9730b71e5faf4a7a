/*
 * Holds one customer–product link record for JSON output; Lombok @Data generates getters, setters,
 * equals, hashCode and toString, and every @JsonProperty name matches its field name. Alongside
 * the plain ids, it carries nested product and customer objects plus stop-service and inspection
 * fields.
 */
package com.zenrelix.crm.model.crmproductrelation;

import com.zenrelix.crm.model.crmcustomer.CrmCustomerInfoVO;
import com.zenrelix.crm.model.crmproduct.CrmProductInfoVO;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 项目
 */
@Data
public class CrmProductRelationInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("customerId")
    private String customerId;

    @JsonProperty("salesmanId")
    private String salesmanId;

    @JsonProperty("salesmanPhone")
    private String salesmanPhone;

    @JsonProperty("projectManagerId")
    private String projectManagerId;

    @JsonProperty("projectManagerPhone")
    private String projectManagerPhone;

    @JsonProperty("description")
    private String description;

    @JsonProperty("projectId")
    private String projectId;

    @JsonProperty("enabledMark")
    private String enabledMark;

    @JsonProperty("contractId")
    private String contractId;

    /**
     * This id and the nested crmProduct below are separate fields, and nothing in this class keeps
     * them in step.
     */
    @JsonProperty("productId")
    private String productId;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Time fields are plain Strings, so Jackson writes them exactly as set, with no date
     * formatting.
     */
    @JsonProperty("onlineTime")
    private String onlineTime;

    @JsonProperty("creatorTime")
    private String creatorTime;

    @JsonProperty("crmProduct")
    private CrmProductInfoVO crmProduct;

    @JsonProperty("crmCustomer")
    private CrmCustomerInfoVO crmCustomer;
    @JsonProperty("productVersion")
    private String productVersion;
    /**
     * 是否停服
     */
    @JsonProperty("isStop")
    private Integer isStop;

    /**
     * stopTime, stopReasonType, stopRemark and stopUser sit beside the isStop flag, but this class
     * does not tie them to it.
     */
    @JsonProperty("stopTime")
    private String stopTime;
    @JsonProperty("stopReasonType")
    private String stopReasonType;
    @JsonProperty("stopRemark")
    private String stopRemark;
    /**
     * 是否现场巡检未处理故障
     */
    @JsonProperty("isInspect")
    private Integer isInspect;
    /**
     * 未巡检原因
     */
    @JsonProperty("notInspectReason")
    private String notInspectReason;
    /**
     * 停服人
     */
    @JsonProperty("stopUser")
    private String stopUser;
}
