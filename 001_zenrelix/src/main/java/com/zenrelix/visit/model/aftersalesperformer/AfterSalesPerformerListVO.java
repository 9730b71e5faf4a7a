package com.zenrelix.visit.model.aftersalesperformer;

import java.util.Date;
import lombok.Data;

@Data
public class AfterSalesPerformerListVO {

    private String id;

    private String performerUserName;

    private String performerDepartmentName;

    private String companyId;

    private String customerName;

    private Date creatorTime;

    private Long performerDate;

    private String creatorUserId;

    private String customerId;

    private String attachment;

    private String description;
}
