package com.zenrelix.workitem.model.crmLicense;

import com.zenrelix.common.base.Pagination;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 证书管理分页查询
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class CrmLicensePagination extends Pagination {

    /**
     * 名称
     */
    private String name;

    /**
     * 类型
     */
    private String type;

    /**
     * 机器码
     */
    private String machineCode;

    /**
     * 生效时间范围
     */
    private List<String> startDatetime;

    /**
     * 失效时间范围
     */
    private List<String> endDatetime;

    /**
     * 菜单id
     */
    private String menuId;
}
