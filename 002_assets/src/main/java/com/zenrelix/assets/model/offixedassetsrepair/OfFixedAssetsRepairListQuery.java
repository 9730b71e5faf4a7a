/*
 * Carries the filter values for listing fixed-asset repair records, with the paging settings
 * inherited from Pagination. Most filters are single strings, but the finish, creation and
 * modification times and the company filter are lists, so each can hold several values.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString. By default equals and hashCode
 * leave out the inherited Pagination fields, so two queries that differ only in paging compare
 * equal.
 */
@Data
public class OfFixedAssetsRepairListQuery extends Pagination {
    /**
     * 流程编码
     */
    private String businessCode;
    /**
     * 维修名称
     */
    private String name;
    /**
     * 维修状态
     */
    private String status;
    /**
     * 维修结果
     */
    private String repairStatus;
    /**
     * 业务类型
     */
    private String type;
    /**
     * 计划完工
     */
    private List<String> planFinishDate;
    /**
     * 实际完工
     */
    private List<String> actualFinishDate;
    /**
     * 问题描述
     */
    private String content;
    /**
     * 报修人
     */
    private String reportUserId;
    /**
     * 备注
     */
    private String description;
    /**
     * 创建人id
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 修改人id
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private List<String> lastModifyTime;

    /**
     * 所属公司id
     */
    private List<String> companyId;
    /**
     * 资产id
     */
    private String assetsId;
    /**
     * 菜单id
     */
    private String menuId;


}
