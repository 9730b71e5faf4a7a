/*
 * Paged contact query on the shared Pagination base with optional String filters; sortCode is a
 * list of strings here, unlike the single Long in the contact beans.
 */
package com.zenrelix.visit.model.visitcontact;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class VisitContactPagination extends Pagination {
    private String creatorUserId;

    private String menuId;

    private String customerId;

    private String name;

    private String phone;

    private String position;

    private String remark;

    private String enabledMark;

    private List<String> sortCode;
}
