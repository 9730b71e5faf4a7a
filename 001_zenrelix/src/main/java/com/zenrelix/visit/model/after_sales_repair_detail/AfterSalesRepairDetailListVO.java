/*
 * Lombok data holder with the same 22 field names and types as AfterSalesRepairDetailInfoVO in a
 * different order, so a property-name copy between the two carries every field.
 */
package com.zenrelix.visit.model.after_sales_repair_detail;

import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesRepairDetailListVO {
    private String state;

    private String type;

    private String creatorUserId;

    private String receiverUserId;

    private String id;

    private String model;

    private String editInstructions;

    private String projectId;

    private String projectName;

    private String repairId;

    private String hardwareName;

    /**
     * Integer as in the detail view, so null and zero stay distinct.
     */
    private Integer amount;

    private String describes;

    private Date returnTime;

    private Date receiverTime;

    private Date predictTime;

    private String trackingNumber;

    private Date accomplishTime;

    private String explains;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private Date creatorTime;
}
