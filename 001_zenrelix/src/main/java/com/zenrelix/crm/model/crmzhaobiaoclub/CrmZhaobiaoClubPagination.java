package com.zenrelix.crm.model.crmzhaobiaoclub;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 招标信息
 */
@Data
public class CrmZhaobiaoClubPagination extends Pagination {
    /**
     * 标题
     */
    private String title;
    /**
     * 类型
     */
    private String type;
    /**
     * 时间
     */
    private List<String> time;
    /**
     * 地址
     */
    private String location;
    /**
     * 医院名称
     */
    private String hospitalName;
    /**
     * 项目名称
     */
    private String projectName;
    /**
     * 关键字
     */
    private String searchKey;
    /**
     * 菜单id
     */
    private String menuId;
}
