package com.zenrelix.visit.model.aftersalestelephonetask;

import com.zenrelix.visit.model.after_sales_telephone_task.AfterSalesTelephoneTaskDetailModel;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesTelephoneTaskInfoVO {

    private List<AfterSalesTelephoneTaskDetailModel> afterSalesTelephoneTaskDetailList;

    private String type;

    private String templateType;

    private String templateTypeCode;
}
