/*
 * Holds the filters for paging through after-sales maintenance records. It adds customer region,
 * handler, type, warranty and follow-up criteria to the paging fields it inherits. Lombok @Data
 * generates its accessors, equals, hashCode and toString.
 */
package com.zenrelix.visit.model.aftersalesmaintenance;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesMaintenancePagination extends Pagination {
    // 客户地区
    private List<List<String>> customerAddress;

    private String processedType;

    private Integer maturityDays;
    // 处理人
    public String processedBy;
    // 售后类型
    private String maintenanceType;
    // 销售员
    private String salerId;
    // 是否暂停
    private String isStop;

    private String state;


    private String companyId;

    private String productId;

    private String customerId;

    private String contractId;

    private String afterSalesRegional;

    private String afterSalesPerson;

    /**
     * Takes several income types at once, while the other filters each take a single string.
     */
    private List<String> incomeType;

    private String warrantyState;

    private String followStatus;

    private String menuId;

}
