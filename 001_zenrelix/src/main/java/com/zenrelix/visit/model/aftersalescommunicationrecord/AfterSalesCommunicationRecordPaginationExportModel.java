/*
 * Paging parameters plus three export settings held as plain strings and a contact id filter.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesCommunicationRecordPaginationExportModel extends Pagination {
    private String selectKey;
    private String json;
    private String dataType;

    private String contactsId;
}
