/*
 * Holds the same repair-record filter fields as the plain paging model, without menuId, plus three
 * extra string fields, all on top of the inherited paging data.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class OfFixedAssetsRepairPaginationExportModel extends Pagination {
    /**
     * Only these three strings, selectKey, json and dataType, have no matching field in the plain
     * paging model.
     */
    private String  selectKey;
    private String  json;
    private String  dataType;

    private String businessCode;
    private String name;
    private String status;
    private String repairStatus;
    private String type;
    /**
     * As in the paging model, each date filter is a list of strings.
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
}
