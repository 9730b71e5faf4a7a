package com.zenrelix.visit.model.aftersalesinspecttemplate;

import com.zenrelix.visit.model.after_sales_inspect_template.AfterSalesInspectTargetModel;
import java.util.List;
import lombok.Data;

@Data
public class AfterSalesInspectTemplateCrForm {

    private List<AfterSalesInspectTargetModel> targetList;
}
