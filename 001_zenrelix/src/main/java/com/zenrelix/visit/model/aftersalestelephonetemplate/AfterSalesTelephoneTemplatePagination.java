/*
 * Adds template filters to Pagination; isAuth and enabledMark are Integers that may be null, and
 * @Data equality ignores inherited paging fields.
 */
package com.zenrelix.visit.model.aftersalestelephonetemplate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 售后外呼模板分页查询
 */
@Data
public class AfterSalesTelephoneTemplatePagination extends Pagination {
    private Integer isAuth;

    private String menuId;

    private String type;

    private String companyId;

    private String name;

    private Integer enabledMark;

    private String description;
}
