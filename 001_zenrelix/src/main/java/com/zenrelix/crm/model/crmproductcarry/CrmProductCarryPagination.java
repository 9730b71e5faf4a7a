/*
 * Paging query extending Pagination with product filters by category, name and code, plus a menu
 * identifier.
 */
package com.zenrelix.crm.model.crmproductcarry;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductCarryPagination extends Pagination {

  private List<String> categoryIdList;

  private String categoryId;

  private String productName;

  private String productCode;

  /**
   * Starts at 1 unless a caller sets another value.
   */
  private Integer isAuth = 1;

  private String menuId;
}
