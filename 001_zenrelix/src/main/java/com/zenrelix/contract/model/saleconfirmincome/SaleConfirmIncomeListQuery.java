package com.zenrelix.contract.model.saleconfirmincome;

import lombok.Data;

import java.util.List;

/**
 * 确认收入 批量操作条件
 */
@Data
public class SaleConfirmIncomeListQuery {
    /**
     * 确认收入id
     */
    private List<String> ids;

    /**
     * 确认状态
     */
    private String status;
}
