package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 售前支持项目信息记录表
 */
@Data
@TableName("BEFORE_SALE_SUPPORT_LIST")
public class BeforeSaleSupportListEntity{

    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 客户
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户类别
     */
    @TableField("CUSTOMER_CATAGORY")
    private String customerCatagory;

    /**
     * 客户类型
     */
    @TableField("CUSTOMER_TYPE")
    private String customerType;

    /**
     * 是否了解
     */
    @TableField("WETHER_KNOW")
    private String wetherKnow;

    /**
     * 支持产品名称
     */
    @TableField("SUPPORT_PRODUCT_JC_ID")
    private String supportProductJcId;

    /**
     * 审批状态
     */
    @TableField("status")
    private String status;
    /**
     * 流程状态
     */
    @TableField("FLOW_STATUS")
    private Integer flowStatus;
    /**
     * 支持产品
     */
    @TableField("SUPPORT_PRODUCT_ID")
    private String supportProductId;
    /**
     * 支持内容
     */
    @TableField("SUPPORT_CONTENT")
    private String supportContent;
    /**
     * 支持方式
     */
    @TableField("SUPPORT_TYPE")
    private String supportType;
    /**
     * 支持时项目所处阶段
     */
    @TableField("SUPPORT_PROJECT_STAGE")
    private String supportProjectStage;
    /**
     * 关联销售机会
     */
    @TableField("ASSOCIATION_SALE_CHANCE")
    private String associationSaleChance;
    /**
     * 关联报备编号
     */
    @TableField("ASSOCIATION_REPORT")
    private String associationReport;
    /**
     * 要求支持开始时间
     */
    @TableField("START_TIME")
    private Date startTime;
    /**
     * 要求支持结束时间
     */
    @TableField("END_TIME")
    private Date endTime;
    /**
     * 技术要求
     */
    @TableField("TECHNICAL_REQUIREMENT")
    private String technicalRequirement;
    /**
     * 是否需要陪访
     */
    @TableField("WETHER_ACCOMPANY")
    private String wetherAccompany;
    /**
     * 备注说明
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 支持工程师
     */
    @TableField("SUPPORT_USERID")
    private String supportUserid;
    /**
     * 协同人员
     */
    @TableField("COLLABORATIVE_PERSON")
    private String collaborativePerson;
    /**
     * 审核意见
     */
    @TableField("VERIFY_OPINION")
    private String verifyOpinion;
    /**
     * 申请人员
     */
    @TableField("APPLY_PERSON")
    private String applyPerson;
    /**
     * 申请人员所属部门
     */
    @TableField("APPLY_PERSON_DEPARTMENT")
    private String applyPersonDepartment;
    /**
     * 申请人员所在机构
     */
    @TableField("APPLY_COMPANY_ID")
    private String applyCompanyId;
    /**
     * 启用标志
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;
    /**
     * 评价结果
     */
    @TableField("EVALUATE_RESULT")
    private Integer evaluateResult;
    /**
     * 排序号
     */
    @TableField("SORT_CODE")
    private Integer sortCode;
    /**
     * 项目阶段
     */
    @TableField("PROJECT_PHASE")
    private String projectPhase;
    /**
     * 预算上限
     */
    @TableField("BUDGET_LIMIT")
    private BigDecimal budgetLimit;
    /**
     * 预算说明
     */
    @TableField("BUDGET_DESCRIPTION")
    private String budgetDescription;
    /**
     * 拟建内容
     */
    @TableField("CONTENT_TO_CONSTRUCTED")
    private String contentToConstructed;
    /**
     * 预计招标开始时间
     */
    @TableField("ESTIMATED_BIDDING_STARTDATE")
    private Date estimatedBiddingStartdate;
    /**
     * 预计招标结束时间
     */
    @TableField("ESTIMATED_BIDDING_ENDDATE")
    private Date estimatedBiddingEnddate;
    /**
     * 公司Id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 表单创建人用户id
     */
    @TableField("DATA_CREATOR_USER_ID")
    private String dataCreatorUserId;
    /**
     * 表单创建时间
     */
    @TableField("DATA_CREATOR_TIME")
    private Date dataCreatorTime;

    /**
     * 产品经理公司信息
     */
    @TableField("PRODUCT_COMPANY_ID")
    private String productCompanyId;

    /**
     * 对应线索信息
     */
    @TableField("CLUE_ID")
    private String clueId;

    /**
     * 演示时间
     */
    @TableField("DEMONSTRATION_TIME")
    private Date demonstrationTime;

    /**
     * 参与人员
     */
    @TableField("PARTICIPANT")
    private String participant;

    /**
     * 竞争对手
     */
    @TableField("COMPETE_COMPETITORS")
    private String competeCompetitors;

    /**
     * 客户关注产品(标签)保存id
     */
    @TableField("CUSTOMER_FOCUS_PRODUCT")
    private String customerFocusProduct;

    /**
     * 讲解要点
     */
    @TableField("EXPLAIN_POINTS")
    private String explainPoints;

    /**
     * 开标时间
     */
    @TableField("BID_OPENING_TIME")
    private Date bidOpeningTime;

    /**
     * 周边厂商
     */
    @TableField("SURROUNDING_MANUFACTURER")
    private String surroundingManufacturer;

    /**
     * 项目地址
     */
    @TableField("PROJECT_ADDRESS")
    private String projectAddress;

    /**
     * 售前主管
     */
    @TableField("before_sale_manager")
    private String beforeSaleManager;

    /**
     * 客户地区
     */
    @TableField(exist = false)
    private String customerAddressName;

    /**
     * 实际支持产品
     */
    @TableField("ACTUAL_PRODUCT_ID")
    private String actualProductId;

    /**
     * 实际支持开始时间
     */
    @TableField("ACTUAL_START_TIME")
    private Date actualStartTime;

    /**
     * 实际支持结束时间
     */
    @TableField("ACTUAL_END_TIME")
    private Date actualEndTime;
}
