package com.zenrelix.crm.model.crmQualificationLibrary;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * crmQualificationLibrary
 */
@Data
public class CrmQualificationLibraryListQuery extends Pagination {

    /**
     * 创建时间
     */
    private List<String> creatorTime;

    /**
     * 发证日期
     */
    private List<String> issueDate;

    /**
     * 文件名
     */
    private String qualificationName;

    /**
     * 签发单位
     */
    private String owner;

    /**
     * 创建人
     */
    private String creatorUserId;

    /**
     * 菜单ID
     */
    private String menuId;

}
