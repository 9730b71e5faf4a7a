/*
 * Search filter for customer contacts that adds keyword, company, creator user and enabled-mark
 * fields to Pagination.
 */
package com.zenrelix.visit.model.visitcontact;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 *
 * 客户联系人
 *
 */
@Data
public class ContractSearchPagination extends Pagination {
    /**
     * Because this getter is written out, Lombok does not generate one, and callers of the
     * parent's getKeyword read this class's own keyword field.
     */
    @Override
    public String getKeyword() {
        return keyword;
    }

    private String keyword;
    private String companyId;
    private String creatorUserId;
    private String enabledMark;
}
