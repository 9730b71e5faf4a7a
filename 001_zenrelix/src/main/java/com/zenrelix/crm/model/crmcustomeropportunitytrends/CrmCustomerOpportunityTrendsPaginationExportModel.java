/*
 * Holds the export request settings together with the inherited Pagination fields. Lombok's @Data
 * generates the accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class CrmCustomerOpportunityTrendsPaginationExportModel extends Pagination {


	private String selectKey;

	
	private String json;

	
	private String dataType;

	
	/**
	 * From here on the fields mirror the list view's columns, without id, and all are kept as
	 * strings.
	 */
	private String customerOpportunityId;

	
	private String description;

	
	private String objectId;

	
	private String enabledMark;

	
	private String creatorUserId;

	
	private String creatorTime;

	
	private String lastModifyUserId;

	
	private String scope;

}
