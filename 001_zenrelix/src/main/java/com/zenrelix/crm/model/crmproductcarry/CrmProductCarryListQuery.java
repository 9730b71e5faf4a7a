/*
 * Paging query extending Pagination with an authorization module and a menu identifier.
 */
package com.zenrelix.crm.model.crmproductcarry;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmProductCarryListQuery extends Pagination {
  private String authorizationModule;
  private String menuId;
}
