/*
 * Lombok-generated accessors carry one inspection identifier as text.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

@Data
public class AfterSalesInspectListVO {

    private String inspectId;
}
