package com.zenrelix.visit.model.aftersalesinspecttaskbatch;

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
}
