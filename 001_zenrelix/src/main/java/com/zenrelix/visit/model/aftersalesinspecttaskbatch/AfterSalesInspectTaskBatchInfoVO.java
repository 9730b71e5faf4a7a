package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

import java.util.Date;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskProductModel;
import com.zenrelix.visit.model.after_sales_inspect_task_batch.AfterSalesInspectTaskModel;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesInspectTaskBatchInfoVO {

    private List<AfterSalesInspectTaskModel> afterSalesInspectTaskList;

    private List<AfterSalesInspectTaskProductModel> afterSalesInspectTaskProductList;

    private String type;

    private String enabledMark;

    private String id;

    private String name;

    private Date executionStartTime;

    private Date executionEndTime;

    private String inspectTemplateId;

    private Date creatorTime;

    private String templateName;

    private String description;
}
