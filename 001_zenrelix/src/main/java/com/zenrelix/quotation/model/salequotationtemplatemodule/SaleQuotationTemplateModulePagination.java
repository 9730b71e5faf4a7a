/*
 * Carries the filters for searching quotation template modules, on top of the paging fields it
 * inherits from Pagination. Lombok's @Data generates its getters, setters, equals, hashCode and
 * toString.
 */
package com.zenrelix.quotation.model.salequotationtemplatemodule;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class SaleQuotationTemplateModulePagination extends Pagination {
    /**
     * 模板名称
     */
    private String templateName;

    /**
     * 产品
     */
    private String productId;

    /**
     * 模块名称
     */
    private String moduleName;

    /**
     * 模块类型
     */
    private String moduleCategory;
    /**
     * 产品分类
     */
    private String productCategoryId;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 模板ID
     */
    private List<String> templateIds;

    /**
     * Starts at 1, so a pagination that never sets it still sends 1 to the query.
     */
    private Integer isAuth = 1;

    /**
     * Has no default and stays null unless a caller sets it.
     */
    private String companyId;

    /**
     * 使用对象 医院类别
     */
    private String hospitalLevel;

}
