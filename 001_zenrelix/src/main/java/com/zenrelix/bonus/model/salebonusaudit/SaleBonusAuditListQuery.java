/*
 * Paged list query that adds originalSalerId and menuId to the inherited Pagination fields.
 */
package com.zenrelix.bonus.model.salebonusaudit;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class SaleBonusAuditListQuery extends Pagination {

    private String originalSalerId;

    private String menuId;
}
