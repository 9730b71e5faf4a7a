package com.zenrelix.visit.model.aftersalesinspecttemplate;

import lombok.Data;

@Data
public class AfterSalesInspectTemplateUpForm {
}
