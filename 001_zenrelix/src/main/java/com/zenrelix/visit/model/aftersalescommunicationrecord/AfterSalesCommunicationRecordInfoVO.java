/*
 * Plain data holder for one record's fields; Lombok's @Data generates accessors, equals, hashCode
 * and toString, and each @JsonProperty keeps the JSON key identical to the field name.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data
public class AfterSalesCommunicationRecordInfoVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("contactsId")
    private String contactsId;

    @JsonProperty("department")
    private String department;

    @JsonProperty("contactsPhone")
    private String contactsPhone;

    @JsonProperty("productId")
    private String productId;

    @JsonProperty("communicationContent")
    private String communicationContent;

    @JsonProperty("needingAttention")
    private String needingAttention;

    /**
     * Kept as a raw Long with no JSON date formatting, unlike the Date field in the list view.
     */
    @JsonProperty("recommunicationDate")
    private Long recommunicationDate;

}
