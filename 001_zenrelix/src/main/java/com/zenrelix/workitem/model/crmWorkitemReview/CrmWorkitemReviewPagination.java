package com.zenrelix.workitem.model.crmWorkitemReview;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 工作评审分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CrmWorkitemReviewPagination extends Pagination {

    /**
     * 评审名称
     */
    private String name;

    /**
     * 评审类型
     */
    private String type;

    /**
     * 被评审人
     */
    private String reviewedUser;

    /**
     * 修改时间范围
     */
    private List<String> lastModifyTime;

    /**
     * 菜单id
     */
    private String menuId;
}
