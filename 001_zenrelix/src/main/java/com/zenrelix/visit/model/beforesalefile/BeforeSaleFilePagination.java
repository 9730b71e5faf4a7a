/*
 * Adds file filters to Pagination; creatorTime is a list of strings rather than one value, and
 * @Data equality skips inherited paging fields.
 */
package com.zenrelix.visit.model.beforesalefile;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 关联文件分页查询
 */
@Data
public class BeforeSaleFilePagination extends Pagination {
    private String menuId;

    private String fileName;

    private String fileVersion;

    private String fileType;

    private List<String> creatorTime;

    private String companyName;
}
