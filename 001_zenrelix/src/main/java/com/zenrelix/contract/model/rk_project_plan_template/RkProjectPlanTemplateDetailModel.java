/*
 * Describes one node of a project plan template as a tree. Each node holds its content, milestone
 * and required flags, sort code and audit fields, plus a list of child nodes of the same type.
 * children is null until set, so code that walks the tree must treat null like an empty list.
 */
package com.zenrelix.contract.model.rk_project_plan_template;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 项目计划模板明细
 */
@Data
public class RkProjectPlanTemplateDetailModel {
    /**
     * Node id; according to the subPlanId comment, a child points to its parent by this value.
     */
    private String id;

    /**
     * 父级ID
     */
    private String subPlanId;

    /**
     * 主表id
     */
    private String templateId;

    /**
     * 内容
     */
    private String content;

    /**
     * 是否里程碑 1:是 0:否
     */
    private Integer isMilestone;

    /**
     * 最后修改用户
     */
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 伪删除标志
     */
    private Integer enabledMark;

    /**
     * 备注
     */
    private String description;

    /**
     * 排序码
     */
    private Integer sortCode;

    /**
     * 公司ID
     */
    private String companyId;

    /**
     * 预定交付物
     */
    private String plannedDeliverables;

    /**
     * 是否必须项 1:是 0:否
     */
    private Integer isRequired;

    /**
     * 子节点
     */
    private List<RkProjectPlanTemplateDetailModel> children;
}
