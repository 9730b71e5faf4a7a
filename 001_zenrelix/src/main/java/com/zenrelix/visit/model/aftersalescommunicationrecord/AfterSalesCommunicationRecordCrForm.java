/*
 * Holds the request body for creating an after-sales communication record. It links the record to
 * a maintenance entry, a contact and a product by id, and carries the warranty state, what was
 * discussed, points needing attention, a follow-up remark and the next communication time as a
 * Long. Jackson binds each field to the JSON key in its @JsonProperty.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AfterSalesCommunicationRecordCrForm {
    /**
     * 质保状态
     */
    @JsonProperty("warrantyState")
    private String warrantyState;

    /**
     * 跟踪备注
     */
    @JsonProperty("followRemark")
    private String followRemark;

    /**
     * 维修Id
     */
    @JsonProperty("maintenanceId")
    private String maintenanceId;

    /**
     * 联系人id
     */
    @JsonProperty("contactsId")
    private String contactsId;

    /**
     * 联系人名称
     */
    @JsonProperty("contactsName")
    private String contactsName;

    /**
     * 部门
     */
    @JsonProperty("department")
    private String department;

    /**
     * 手机号
     */
    @JsonProperty("contactsPhone")
    private String contactsPhone;

    /**
     * 商品id
     */
    @JsonProperty("productId")
    private String productId;

    /**
     * 沟通内容
     */
    @JsonProperty("communicationContent")
    private String communicationContent;

    /**
     * 需要注意
     */
    @JsonProperty("needingAttention")
    private String needingAttention;

    /**
     * 再次沟通时间
     */
    @JsonProperty("recommunicationDate")
    private Long recommunicationDate;
}
