package com.zenrelix.visit.model.aftersalesperformer;

import java.util.Date;
import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;
import java.util.List;
import lombok.Data;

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
