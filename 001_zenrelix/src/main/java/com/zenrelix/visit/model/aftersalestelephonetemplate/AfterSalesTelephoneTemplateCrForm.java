package com.zenrelix.visit.model.aftersalestelephonetemplate;

import lombok.Data;

@Data
public class AfterSalesTelephoneTemplateCrForm {
}
