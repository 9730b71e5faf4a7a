/*
 * Holds the filters for paging a clue's activity records, on top of the paging fields inherited
 * from Pagination.
 */
package com.zenrelix.crm.model.crmcluetrends;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

@Data
public class CrmClueTrendsPagination extends Pagination {


    /**
     * Nothing here sets defaults, so any filter left unset stays null.
     */
    private String clueId;
    /**
     * 动态类型
     */
    private String type;
    /**
     * 跟进内容
     */
    private String description;
    /**
     * 附加表单描述
     */
    private String formData;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 跟进方式
     */
    private String followMethod;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 跟进时间
     */
    private List<String> followTime;

}
