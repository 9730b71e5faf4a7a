/*
 * Holds the same log filters as the paged query, plus selectKey, json and dataType. It extends
 * Pagination, so paging parameters are also carried.
 */
package com.zenrelix.assets.model.offixedassetslogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * As with the query model, the Lombok-generated equals and hashCode ignore the inherited
 * Pagination fields.
 */
@Data
public class OfFixedAssetsLogsPaginationExportModel extends Pagination {

    /**
     * A plain string with no validation or annotation.
     */
    private String selectKey;

    /**
     * Also unvalidated, held as raw text.
     */
    private String json;

    /**
     * 数据类型
     */
    private String dataType;

    /**
     * 固定资产ID
     */
    private String fixedAssetsId;

    /**
     * 新值
     */
    private String newValue;

    /**
     * 旧值
     */
    private String oldValue;

    /**
     * 操作
     */
    private String description;

    /**
     * 所属企业ID
     */
    private String companyId;

    /**
     * 创建者ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * 更新者ID
     */
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    private List<String> lastModifyTime;
}
