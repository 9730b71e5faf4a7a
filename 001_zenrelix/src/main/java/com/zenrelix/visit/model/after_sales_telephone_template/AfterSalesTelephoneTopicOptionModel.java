package com.zenrelix.visit.model.after_sales_telephone_template;

import lombok.Data;

@Data
public class AfterSalesTelephoneTopicOptionModel {
}
