/*
 * Lombok data holder carrying a target id and a free-text remark.
 */
package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

@Data
public class AfterSalesInspectTaskWithdrawForm {
    private String id;

    private String remark;
}
