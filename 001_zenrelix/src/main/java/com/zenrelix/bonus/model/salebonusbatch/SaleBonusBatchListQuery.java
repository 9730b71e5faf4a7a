/*
 * Query for a paged sale bonus batch list, adding a batch title filter and a menu id to
 * Pagination's fields.
 */
package com.zenrelix.bonus.model.salebonusbatch;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * @ClassName SaleBonusBatchListQuery
 * @Description  销售提成批次列表分页
 */
@Data
public class SaleBonusBatchListQuery extends Pagination {

    private String batchTitle;

    /**菜单id*/
    private String menuId;
}
