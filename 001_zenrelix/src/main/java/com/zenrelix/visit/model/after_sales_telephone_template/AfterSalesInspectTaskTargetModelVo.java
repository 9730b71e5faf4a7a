/*
 * Lombok data holder pairing an id with an option name.
 */
package com.zenrelix.visit.model.after_sales_telephone_template;

import lombok.Data;

@Data
public class AfterSalesInspectTaskTargetModelVo {
    private String id;

    private String optionName;
}
