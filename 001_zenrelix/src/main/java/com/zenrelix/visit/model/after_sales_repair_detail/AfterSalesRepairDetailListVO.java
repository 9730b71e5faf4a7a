package com.zenrelix.visit.model.after_sales_repair_detail;

import lombok.Data;

@Data
public class AfterSalesRepairDetailListVO {

    private String state;

    private String type;

    private String creatorUserId;

    private String receiverUserId;
}
