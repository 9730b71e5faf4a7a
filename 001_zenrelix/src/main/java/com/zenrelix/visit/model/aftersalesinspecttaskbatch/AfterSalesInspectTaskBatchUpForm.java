package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import java.util.Date;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesInspectTaskBatchUpForm {

    private List<String> aftersalesinspecttaskList;

    private List<String> aftersalesinspecttaskproductList;

    private String id;

    private String name;

    private Date executionStartTime;

    private Date executionEndTime;

    private String type;

    private String inspectTemplateId;

    private Date creatorTime;

    private String enabledMark;

    private String templateName;

    private String description;
}
