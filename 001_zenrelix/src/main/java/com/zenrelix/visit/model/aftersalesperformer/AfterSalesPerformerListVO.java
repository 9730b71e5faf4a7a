package com.zenrelix.visit.model.aftersalesperformer;

import lombok.Data;

@Data
public class AfterSalesPerformerListVO {

    private String id;

    private String performerUserName;

    private String performerDepartmentName;

    private String companyId;
}
