package com.zenrelix.crm.model.crmtenderanaly;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 招标分析
 */
@Data
public class CrmtenderanalyPagination extends Pagination {
    /**
     * 标题
     */
    private String title;
    /**
     * 招标类型
     */
    private String type;
    /**
     * 发布日期
     */
    private String time;
    /**
     * 省份
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 关键字
     */
    private String searchKey;
    /**
     * 信息来源
     */
    private String source;
    /**
     * 来源地址
     */
    private String sourceUrl;
    /**
     * 菜单id
     */
    private String menuId;
}
