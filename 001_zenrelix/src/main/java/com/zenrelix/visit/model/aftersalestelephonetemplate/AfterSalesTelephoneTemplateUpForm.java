package com.zenrelix.visit.model.aftersalestelephonetemplate;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 售后外呼模板修改表单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class AfterSalesTelephoneTemplateUpForm extends AfterSalesTelephoneTemplateCrForm {
}
