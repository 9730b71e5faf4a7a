package com.zenrelix.visit.model.aftersalesinspecttemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 售后模板表修改表单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AfterSalesInspectTemplateUpForm extends AfterSalesInspectTemplateCrForm {
}
