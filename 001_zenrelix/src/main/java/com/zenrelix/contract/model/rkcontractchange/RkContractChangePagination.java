/*
 * Carries the same filter fields as RkContractChangeListQuery on top of the paging fields
 * inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractChangePagination extends Pagination {
	/**
	 * Creation time is again a list of strings.
	 */
	private List<String> creatorTime;
	private String beforeAmount;
	private String changeAmount;
	private String afterAmount;
	private String creatorUserId;
	private String menuId;
}
