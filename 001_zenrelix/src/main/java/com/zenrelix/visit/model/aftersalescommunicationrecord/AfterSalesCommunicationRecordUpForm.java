/*
 * Carries the JSON body for updating an after-sales communication record, holding the contact,
 * department, phone, shipped product, content, points to watch and next contact date, each bound
 * to a JSON key of the same name.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * Lombok generates the accessors, equals and toString; id has no annotation but still binds under
 * key id through those accessors, and the date is a Long, so an omitted value stays null.
 */
@Data
public class AfterSalesCommunicationRecordUpForm {
    /**
     * 主键
     **/
    private String id;
    /**
     * 联系人
     **/
    @JsonProperty("contactsId")
    private String contactsId;
    /**
     * 部门主键
     **/
    @JsonProperty("department")
    private String department;
    /**
     * 联系人电话
     **/
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    /**
     * 出货产品主键
     **/
    @JsonProperty("productId")
    private String productId;
    /**
     * 沟通内容
     **/
    @JsonProperty("communicationContent")
    private String communicationContent;
    /**
     * 需要注意
     **/
    @JsonProperty("needingAttention")
    private String needingAttention;
    /**
     * 下次沟通日期
     **/
    @JsonProperty("recommunicationDate")
    private Long recommunicationDate;

}
