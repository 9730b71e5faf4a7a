package com.zenrelix.contract.model.saleconfirmincome;

import lombok.Data;

/**
 * 客户确认表
 *
 */
@Data
public class SaleConfirmIncomeUpForm extends SaleConfirmIncomeCrForm {
}
