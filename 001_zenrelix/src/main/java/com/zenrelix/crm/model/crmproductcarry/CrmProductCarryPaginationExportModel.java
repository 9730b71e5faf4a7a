/*
 * Pagination subclass holding export parameters: a select key, a JSON string, a data type and an
 * authorization module.
 */
package com.zenrelix.crm.model.crmproductcarry;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmProductCarryPaginationExportModel extends Pagination {

  private String selectKey;

  private String json;

  private String dataType;

  private String authorizationModule;

}
