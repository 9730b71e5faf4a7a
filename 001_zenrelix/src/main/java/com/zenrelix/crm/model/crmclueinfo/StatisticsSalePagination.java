package com.zenrelix.crm.model.crmclueinfo;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 销售统计
 */
@Data
public class StatisticsSalePagination extends Pagination {
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 公司id列表
     */
    private List<String> companyIdList;
    /**
     * 用户id
     */
    private String userId;
    /**
     * 创建时间
     */
    private List<Date> creatorTime;
    /**
     * 导出类型
     */
    private String dataType;
    /**
     * 菜单id
     */
    private String menuId;
}
