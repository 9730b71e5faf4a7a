/*
 * Holds the query criteria for a paged list of procurement payment plans and inherits the paging
 * fields from Pagination. Lombok @Data generates the getters, setters, equals and toString.
 */
package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcurePaymentPlanPagination extends Pagination {
    private String procureId;
    private String procureCode;
    private String supplierName;
    private String procureName;
    private String projectCode;
    private List<String> archivedDate;
    private List<String> applyDate;
    private List<String> companyIdList;
    private List<String> payStatusList;

    /**
     * Only this list query carries menuId; the export model has no such field.
     */
    private String menuId;

}
