/*
 * Holds the filter values for a paged list of fixed-asset repair records. It adds one field per
 * filterable column, plus a menuId, to the paging data it inherits from Pagination.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OfFixedAssetsRepairPagination extends Pagination {
    private String businessCode;
    private String name;
    private String status;
    private String repairStatus;
    private String type;
    /**
     * The date filters hold lists of strings, while the other filters hold single strings.
     */
    private List<String> planFinishDate;
    private List<String> actualFinishDate;
    private String content;
    private String reportUserId;
    private String description;
    private String creatorUserId;
    private List<String> creatorTime;
    private String lastModifyUserId;
    private List<String> lastModifyTime;
    private String companyId;
    private String assetsId;

    private String menuId;
}
