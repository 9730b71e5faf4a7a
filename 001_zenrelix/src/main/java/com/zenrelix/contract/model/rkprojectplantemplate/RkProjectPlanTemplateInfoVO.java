/*
 * Describes a project plan template and its detail rows as a Lombok @Data bean with generated
 * accessors and value methods.
 */
package com.zenrelix.contract.model.rkprojectplantemplate;

import com.zenrelix.contract.model.rk_project_plan_template.RkProjectPlanTemplateDetailModel;
import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 信息
 */
@Data
public class RkProjectPlanTemplateInfoVO {
    private String id;

    /**
     * 产品名称
     */
    private String productCategoryName;

    /**
     * 名称
     */
    private String name;

    /**
     * 试验类型
     */
    private String type;

    /**
     * 试验范围
     */
    private String trialScope;

    /**
     * 说明
     */
    private String description;

    /**
     * 创建人ID
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 状态
     */
    private Integer enabledMark;

    /**
     * It is set apart from enabledMark, and no code here keeps the two in step.
     */
    private String enabledMarkName;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 机构
     */
    private String companyName;

    /**
     * 标识：是否有实验方案
     */
    private boolean havePlan;

    /**
     * The primitive havePlan above defaults to false and gets an isHavePlan getter. This String is
     * separate from it and stays null until set.
     */
    private String havePlanName;

    private List<RkProjectPlanTemplateDetailModel> rkProjectPlanTemplateDetailList;
}
