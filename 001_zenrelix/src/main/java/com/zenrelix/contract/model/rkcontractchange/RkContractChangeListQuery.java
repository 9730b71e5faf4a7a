/*
 * Filter criteria for listing contract changes, with the paging fields inherited from Pagination.
 */
package com.zenrelix.contract.model.rkcontractchange;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class RkContractChangeListQuery extends Pagination {
	/**
	 * Holds the creation time as a list of strings rather than a single value.
	 */
	private List<String> creatorTime;
	private String beforeAmount;
	private String changeAmount;
	private String afterAmount;
	private String creatorUserId;
	private String menuId;
}
