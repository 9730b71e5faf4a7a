/*
 * Holds the filters for the trend list query together with the fields inherited from Pagination.
 * Lombok's @Data generates the accessors.
 */
package com.zenrelix.crm.model.crmcustomeropportunitytrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmCustomerOpportunityTrendsPagination extends Pagination {


	private String customerOpportunityId;

	private String description;

	private String objectId;

	private String type;

	/**
	 * A list of type values kept apart from the single type field. Nothing in this class links the
	 * two.
	 */
	private List<String> typeList;

	private String enabledMark;

	private String creatorUserId;

	private String creatorTime;

	private String lastModifyUserId;

	private String scope;

	private String menuId;

	private String whichConfirm;

}
