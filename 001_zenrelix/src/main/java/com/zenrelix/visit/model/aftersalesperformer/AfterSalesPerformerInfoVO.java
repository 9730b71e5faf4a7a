/*
 * Lombok data holder for one record with its customer, company and attachment, plus the performer
 * detail entities it holds; performerDate is a Long, not a Date.
 */
package com.zenrelix.visit.model.aftersalesperformer;

import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 执行人员表详情
 */
@Data
public class AfterSalesPerformerInfoVO {
    private List<AfterSalesPerformerDetailEntity> performerList;

    private String attachment;

    private String creatorUserId;

    private String id;

    private String customerName;

    private String companyId;

    private Date creatorTime;

    private Long performerDate;

    private String customerId;

    private String description;
}
