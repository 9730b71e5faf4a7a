/*
 * Holds the filter and paging input for listing fixed-asset log entries; it extends Pagination and
 * gets Lombok-generated accessors, and its two time filters are lists of strings rather than the
 * single Date values the list result carries.
 */
package com.zenrelix.assets.model.offixedassetslogs;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 财产日志
 *
 */
@Data
public class OfFixedAssetsLogsListQuery extends Pagination {

    /**
     * 固资表id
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
     * 描述
     */
    private String description;
    /**
     * 所属公司
     */
    private String companyId;
    /**
     * 公司名称
     */
    private String companyName;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 最后修改人
     */
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    private List<String> lastModifyTime;
    /**
     * The menuId field has no counterpart in OfFixedAssetsLogsListVO and, unlike the other fields,
     * carries no description.
     */
    private String menuId;
}
