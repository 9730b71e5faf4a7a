/*
 * Holds the export request for procurement payment plans. It extends Pagination with the list
 * query's filters minus applyDate and menuId, and adds the selectKey, json and dataType strings.
 */
package com.zenrelix.contract.model.rkprocurepaymentplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkProcurePaymentPlanPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;
    private String procureId;
    private String procureCode;
    private String supplierName;
    private String procureName;
    private String projectCode;
    private List<String> archivedDate;
    private List<String> companyIdList;
    private List<String> payStatusList;

}
