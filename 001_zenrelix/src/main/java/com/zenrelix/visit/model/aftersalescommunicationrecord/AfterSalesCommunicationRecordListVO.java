/*
 * Row shape for a listing: the detail fields plus contact and product names, creator and creation
 * time, serialized by Jackson with accessors from Lombok's @Data.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesCommunicationRecordListVO {
    private String id;

    @JsonProperty("contactsId")
    private String contactsId;

    @JsonProperty("contactsName")
    private String contactsName;

    @JsonProperty("department")
    private String department;

    @JsonProperty("contactsPhone")
    private String contactsPhone;

    @JsonProperty("productId")
    private String productId;

    private String productName;

    @JsonProperty("communicationContent")
    private String communicationContent;

    @JsonProperty("needingAttention")
    private String needingAttention;

    /**
     * Written as year-month-day only, in GMT+8, so the time of day is dropped and the day shown is
     * the GMT+8 calendar day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("recommunicationDate")
    private Date recommunicationDate;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Keeps the time down to seconds, also rendered in GMT+8 rather than the server's default
     * zone.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
