/*
 * Lombok data holder sharing all 22 field names and types with the repair detail info and list
 * views, so any one can be filled from another by property name.
 */
package com.zenrelix.visit.model.after_sales_repair_detail;

import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesRepairDetailUpForm {
    private String id;

    private String model;

    private String editInstructions;

    private String projectId;

    private String projectName;

    private String repairId;

    private String hardwareName;

    private String type;

    private Integer amount;

    private String state;

    private String describes;

    private Date returnTime;

    private String receiverUserId;

    private Date receiverTime;

    private Date predictTime;

    private String trackingNumber;

    private Date accomplishTime;

    private String explains;

    private String lastModifyUserId;

    private Date lastModifyTime;

    /**
     * Creator stamps are ordinary writable fields here, so a form can carry whatever values a
     * caller put in them.
     */
    private String creatorUserId;

    private Date creatorTime;
}
