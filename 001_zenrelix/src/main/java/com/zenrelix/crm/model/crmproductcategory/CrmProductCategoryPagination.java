/*
 * Holds the product-category query filters together with the paging settings inherited from
 * Pagination. Lombok's @Data generates the accessors, so under Jackson's default naming each field
 * binds to a JSON key of the same name.
 */
package com.zenrelix.crm.model.crmproductcategory;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductCategoryPagination extends Pagination {
    private String parentId;
    private List parentIdList;
    private List<CrmProductCategoryListVO> parent;
    private String parentIds;
    private String name;
    private String description;
    private String sort;
    private String creatorTime;
    private String creatorUserId;
    private String lastModifyUserId;
    private String lastModifyTime;
    private String menuId;
    private String showAll;
    private List<List<String>> organizeIdTree;
    private String companyId;
    private List<String> categoryIdList;
    /**
     * The annotation fixes the JSON key as enabledMark for both reading and writing.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
}
