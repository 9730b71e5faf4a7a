/*
 * Paging query that adds contact and menu id filters to the inherited Pagination fields.
 */
package com.zenrelix.visit.model.aftersalescommunicationrecord;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesCommunicationRecordListQuery extends Pagination {
    private String contactsId;
    private String menuId;
}
