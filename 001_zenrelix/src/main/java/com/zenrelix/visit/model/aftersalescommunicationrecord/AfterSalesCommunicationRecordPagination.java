/*
 * Paging parameters extended with maintenance, contact and menu id filters; @Data generates
 * accessors for the added fields.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesCommunicationRecordPagination extends Pagination {
    private String maintenanceId;
    private String contactsId;
    private String menuId;
}
