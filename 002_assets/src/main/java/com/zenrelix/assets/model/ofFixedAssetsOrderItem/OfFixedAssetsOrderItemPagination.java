/*
 * Carries the filter fields for listing order items on top of the paging fields inherited from
 * Pagination, with Lombok generating the accessors; callSuper = false keeps those inherited fields
 * out of equals and hashCode.
 */
package com.zenrelix.assets.model.ofFixedAssetsOrderItem;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = false)
@Data
public class OfFixedAssetsOrderItemPagination extends Pagination {
    private String keyWord;
    private String assetName;
    private String fixedAssetsOrderId;
    private Integer fixedAssetsState;
    /**
     * Every filter here is a reference type, so an unset one stays null; the state, code and RFID
     * code filters each come as both a single value and an array.
     */
    private Integer[] fixedAssetsStates;
    private String code;
    private String rfidCode;
    private String baseUserId;
    private String baseUserName;
    private String fixedAssetsTypeId;
    private String basSpaceId;
    private String basSpaceName;
    private String basSpaceIdAct;
    private String inventorySpace;
    private Integer menuType;
    private Integer isAct;
    private String[] codes;
    private String[] rfidCodes;
    private String companyId;
    private String companyName;
    private String menuId;
}
