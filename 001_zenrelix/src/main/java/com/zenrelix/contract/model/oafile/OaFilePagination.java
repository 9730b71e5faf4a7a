/*
 * Holds the filters for a paged archive query: code, name, type, record status, company and
 * current user, on top of the inherited paging fields.
 */
package com.zenrelix.contract.model.oafile;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 档案 分页查询
 */
@Data
public class OaFilePagination extends Pagination {
    /**
     * 档案编码
     */
    private String fileCode;

    /**
     * 档案名称
     */
    private String fileName;

    /**
     * 档案类型
     */
    private String choseType;

    /**
     * 归档状态
     */
    private String recordStatus;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 当前用户id
     */
    private String userId;

    /**
     * Menu id sent along with the other filters; it stays null unless the caller sets it.
     */
    private String menuId;
}
