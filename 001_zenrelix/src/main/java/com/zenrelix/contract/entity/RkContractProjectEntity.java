package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 研发合同立项
 */
@Data
@TableName("rk_contract_project")
public class RkContractProjectEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 客户地址
     */
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * 合同开工申请单id
     */
    @TableField("start_work_apply_id")
    private String startWorkApplyId;

    /**
     * 标记类型0:没合同
     */
    @TableField("mark_type")
    private String markType;

    /**
     * 管理下发的类型{"1":"下发执行人","2":"下发领域负责人"}
     */
    @TableField("manage_send_type")
    private String manageSendType;
    /**
     * 项目类型
     */
    @TableField("PROJECT_TYPE_MANAGE")
    private String projectTypeManage;

    /**
     * 加入项目团队的成员
     */
    @TableField("PROJECT_TEAM_MEMBER")
    private String projectTeamMember;

    /**
     * 加入项目团队的成员所属的部门
     */
    @TableField("PROJECT_TEAM_DEPARTMENT")
    private String projectTeamDepartment;

    /**
     * 预计人时
     */
    @TableField("PREDICT_MAN_HOUR")
    private BigDecimal predictManHour;

    /**
     * 预计成本
     */
    @TableField("PREDICT_COST")
    private BigDecimal predictCost;

    /**
     * 原创建人id
     */
    @TableField("ORIGINAL_CREATOR_USER_ID")
    private String originalCreatorUserId;

    /**
     * 当前项目关联的其他立项
     */
    @TableField("CONNECT_RECORDS")
    private String connectRecords;

    /**
     * 项目创建会话id
     */
    @TableField("project_create_chatId")
    private String projectCreateChatId;

    /**
     * 历史售后项目的协助人
     */
    @TableField("after_sales_assistant")
    private String afterSalesAssistant;

    /**
     * 人时填报状态
     */
    @TableField("man_hour_state")
    private String manHourState;

    /**
     * 历史售后项目的负责人、临时项目的项目所属的执行人
     */
    @TableField("after_sale_execute_user")
    private String afterSaleExecuteUser;

    /**
     * 历史售后项目的协助人
     */
    @TableField("after_sale_execute_assistants_user")
    private String afterSaleExecuteAssistantsUser;

    /**
     * 临时项目的协助的领域负责人
     */
    @TableField("after_sale_header")
    private String afterSaleHeader;

    /**
     * 临时项目的所属的领域负责人（管理的）
     */
    @TableField("after_sales_manager")
    private String afterSalesManager;

    /**
     * 本次要确认的可确认收入
     */
    @TableField("sure_income")
    private BigDecimal sureIncome;

    /**
     * 管理下发的类型{"1":"下发执行人","2":"下发领域负责人"}
     */
    @TableField("send_type")
    private String sendType;

    /**
     * 立项下发的执行人的部门
     */
    @TableField("execute_user_department")
    private String executeUserDepartment;

    /**
     * 立项下发的协助执行人的部门
     */
    @TableField("execute_assistants_user_department")
    private String executeAssistantsUserDepartment;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 合同类型
     */
    @TableField("CONTRACT_TYPE")
    private String contractType;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 项目代号
     */
    @TableField("PROJECT_CODE")
    private String projectCode;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;

    /**
     * 项目进度百分比阶段
     */
    @TableField("project_plan_ratio")
    private Integer projectPlanRatio;

    /**
     * 项目金额
     */
    @TableField("PROJECT_AMOUNT")
    private BigDecimal projectAmount;

    /**
     * 项目金额占比
     */
    @TableField("PROJECT_RATIO")
    private BigDecimal projectRatio;

    /**
     * 已回款金额
     */
    @TableField("received_amount")
    private BigDecimal receivedAmount;

    /**
     * 回款金额比例
     */
    @TableField("received_ratio")
    private BigDecimal receivedRatio;

    /**
     * 开票金额
     */
    @TableField("INVOICE_AMOUNT")
    private BigDecimal invoiceAmount;

    /**
     * 归属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 项目性质
     */
    @TableField("PROJECT_NATURE")
    private String projectNature;

    /**
     * 状态
     */
    @TableField("STATE")
    private String state;

    /**
     * 领域负责人
     */
    @TableField("REGIONAL_HEAD")
    private String regionalHead;

    /**
     * 项目负责人
     */
    @TableField("PROJECT_HEADER")
    private String projectHeader;

    /**
     * 项目负责人描述
     */
    @TableField(exist = false)
    private String projectHeaderDesc;

    /**
     * 执行人
     */
    @TableField("EXECUTE_USER")
    private String executeUser;

    /**
     * 协助执行人
     */
    @TableField("EXECUTE_ASSISTANTS_USER")
    private String executeAssistantsUser;

    /**
     * 执行人/协助执行人备注
     */
    @TableField("EXECUTE_REMARK")
    private String executeRemark;

    /**
     * 所属部门
     */
    @TableField("DEPARTMENT")
    private String department;

    /**
     * 所属一级部门
     */
    @TableField("DEPARTMENT_ONE")
    private String departmentOne;

    /**
     * 所属部门树
     */
    @TableField("DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 项目归属领域
     */
    @TableField("REGION")
    private String region;

    /**
     * 合同结束日期
     */
    @TableField("APPROACH_DATE")
    private Date approachDate;

    /**
     * 收入确认类型
     */
    @TableField("INCOME_TYPE")
    private String incomeType;

    /**
     * 项目收入类型
     */
    @TableField("PROJECT_INCOME_TYPE")
    private String projectIncomeType;

    /**
     * 计税规则
     */
    @TableField("TAX_RATE")
    private String taxRate;

    /**
     * 计划开始日期
     */
    @TableField("PLAN_START_DATE")
    private Date planStartDate;

    /**
     * 计划结束完成日期
     */
    @TableField("PLAN_END_DATE")
    private Date planEndDate;

    /**
     * 计划周期/天
     */
    @TableField("DURATION_DAYS")
    private Integer durationDays;

    /**
     * 是否已验收
     */
    @TableField("IS_ACCEPTANCE")
    private Integer isAcceptance;

    /**
     * 回款情况
     */
    @TableField("received_state")
    private Integer receivedState;

    /**
     * 验收人员
     */
    @TableField("ACCEPTED_BY")
    private String acceptedBy;

    /**
     * 验收时间
     */
    @TableField("ACCEPTANCE_TIME")
    private Date acceptanceTime;

    /**
     * 终止人id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 终止时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

    /**
     * 最后修改用户
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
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
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;

    /**
     * 排序码
     */
    @TableField("SORT_CODE")
    private Long sortCode;

    /**
     * 是否上传验收文件
     */
    @TableField("is_upload_accept_file")
    private Integer isUploadAcceptFile;

    /**
     * 是否归档
     */
    @TableField("ACCEPT_IS_ARCHIVED")
    private Integer acceptIsArchived;

    /**
     * 归档人id
     */
    @TableField("ACCEPT_ARCHIVED_BY")
    private String acceptArchivedBy;

    /**
     * 归档时间
     */
    @TableField("ACCEPT_ARCHIVED_TIME")
    private Date acceptArchivedTime;

    /**
     * 归档架子
     */
    @TableField("ACCEPT_ARCHIVED_LOCATION")
    private String acceptArchivedLocation;

    /**
     * 归档档案盒编号
     */
    @TableField("ACCEPT_ARCHIVED_BOX_NUMBER")
    private String acceptArchivedBoxNumber;

    /**
     * 归档柜号
     */
    @TableField("ACCEPT_ARCHIVED_CUPBOARD")
    private String acceptArchivedCupboard;

    /**
     * 归档册号
     */
    @TableField("ACCEPT_ARCHIVED_VOLUME")
    private String acceptArchivedVolume;

    /**
     * 归档备注
     */
    @TableField("ACCEPT_REMARK")
    private String acceptRemark;

    /**
     * 取消归档备注
     */
    @TableField("archived_remark")
    private String archivedRemark;

    /**
     * 指定领域负责人备注
     */
    @TableField("ASSIGNED_REGION_REMARK")
    private String assignedRegionRemark;

    /**
     * 指定项目负责人备注
     */
    @TableField("ASSIGNED_HEADER_REMARK")
    private String assignedHeaderRemark;

    /**
     * 开工申请备注
     */
    @TableField("START_REMARK")
    private String startRemark;

    /**
     * 停工申请备注
     */
    @TableField("STOP_REMARK")
    private String stopRemark;

    /**
     * 终止申请备注
     */
    @TableField("INVALID_REMARK")
    private String invalidRemark;

    /**
     * 重启申请备注
     */
    @TableField("RESTART_REMARK")
    private String restartRemark;

    /**
     * 开工申请单id
     */
    @TableField("START_APPLY_ID")
    private String startApplyId;

    /**
     * 验收申请单id
     */
    @TableField("ACCEPT_APPLY_ID")
    private String acceptApplyId;

    /**
     * 转让申请单id
     */
    @TableField("TRANSFER_APPLY_ID")
    private String transferApplyId;

    /**
     * 授权申请单id
     */
    @TableField("authorization_apply_id")
    private String authorizationApplyId;

    /**
     * 停工申请单id
     */
    @TableField("stop_apply_id")
    private String stopApplyId;

    /**
     * 申请更改负责人
     */
    @TableField("CHANGE_HEADER_APPLY_ID")
    private String changeHeaderApplyId;

    /**
     * 项目重新计划申请
     */
    @TableField("CHANGE_PLAN_APPLY_ID")
    private String changePlanApplyId;

    /**
     * 销售id
     */
    @TableField("SALER_ID")
    private String salerId;

    /**
     * 销售名称
     */
    @TableField("SALER_NAME")
    private String salerName;

    /**
     * 协助人
     */
    @TableField("ASSISTANTS_USER")
    private String assistantsUser;

    /**
     * 立项开始日期
     */
    @TableField("START_DATE")
    private Date startDate;

    /**
     * 开工申请日期
     */
    @TableField("START_APPLY_DATE")
    private Date startApplyDate;

    /**
     * 合同占比
     */
    @TableField("proportion")
    private BigDecimal proportion;

    /**
     * 项目总成本
     */
    @TableField("project_cost")
    private BigDecimal projectCost;

    /**
     * 实际开始日期
     */
    @TableField("ACTUAL_START_DATE")
    private Date actualStartDate;

    /**
     * 实际完成日期（点击验收时的时间）
     */
    @TableField("ACTUAL_END_DATE")
    private Date actualEndDate;

    /**
     * 实际周期/天
     */
    @TableField("ACTUAL_DAYS")
    private Integer actualDays;

    /**
     * 项目的授权人id
     */
    @TableField("AUTHORIZED_USER")
    private String authorizedUser;

    /**
     * 授权时间
     */
    @TableField("AUTHORIZED_TIME")
    private Date authorizedTime;

    /**
     * 项目类型
     * {1:立项,2:自立项改授权项目}
     */
    @TableField("PROJECT_TYPE")
    private String projectType;

    /**
     * 数据权限，开标材料所属分公司
     */
    @TableField("SUBSIDIARY")
    private String subsidiary;

    /**
     * 分公司名称，存储中文
     */
    @TableField("SUBSIDIARY_NAME")
    private String subsidiaryName;

    /**
     * 是否知晓{1:已知晓；0:待知晓}
     */
    @TableField("is_know")
    private Integer isKnow;

    /**
     * 当前用户存储知晓过单据
     */
    @TableField("know_by")
    private String knowBy;

    /**
     * 知晓时间
     */
    @TableField("know_time")
    private Date knowTime;

    /**
     * 无合同关联合同id
     */
    @TableField("NO_CONTRACT_ID")
    private String noContractId;

    /**
     * 产品id
     */
    @TableField("jc_product_id")
    private String jcProductId;

    /**
     * 产品名称
     */
    @TableField("jc_product_name")
    private String jcProductName;

    /**
     * 产品下给项目重新命名
     */
    @TableField("project_name_by_product")
    private String projectNameByProduct;

    /**
     * 授权模块
     */
    @TableField("authorization_Module")
    private String authorizationModule;

    /**
     * 授权模块id集合
     */
    @TableField("authorization_module_ids")
    private String authorizationModuleIds;

    /**
     * 著作权名称
     */
    @TableField("copyright_name")
    private String copyrightName;

    /**
     * 著作权登记号
     */
    @TableField("copyright_id")
    private String copyrightId;

    /**
     * 著作权金额
     */
    @TableField("copyright_amount")
    private BigDecimal copyrightAmount;

    /**
     * 函件状态[{"status":1,"desc":"待发"},{"status":2,"desc":"发函"},{"status":3,"desc":"已经回函"}]
     */
    @TableField("perform_status")
    private String performStatus;

    /**
     * 函件状态[{"status":1,"desc":"待发"},{"status":2,"desc":"发函"},{"status":3,"desc":"已经回函"}]
     */
    @TableField("perform_status_name")
    private String performStatusName;

    /**
     * 硬件销售价格
     */
    @TableField("hard_sale_price")
    private BigDecimal hardSalePrice;

    /**
     * A账公钥
     */
    @TableField("public_key_a")
    private String publicKeyA;

    /**
     * B账公钥
     */
    @TableField("public_key_b")
    private String publicKeyB;

    /**
     * 确认收入状态 一次，多次
     */
    @TableField("CONFIRM_INCOME_STATUS")
    private String confirmIncomeStatus;

    /**
     * 已确认收入金额
     */
    @TableField("ALL_CONFIRM_INCOME")
    private BigDecimal allConfirmIncome;

    /**
     * 上次确认收入的时间
     */
    @TableField("CONFIRM_INCOME_DATE")
    private Date confirmIncomeDate;

    /**
     * 合同所属公司
     */
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;

    /**
     * 关联平台公司
     */
    @TableField("SALER_PLATFORM_COMPANY_ID")
    private String salerPlatFormCompanyId;

    /**
     * 项目接服务方式
     */
    @TableField("CONNECT_TYPE")
    private Integer connectType;

    /**
     * 项目质保{1是;0否}
     */
    @TableField("WARRANTY")
    private Integer warranty;

    /**
     * 质保开始日期
     */
    @TableField("WARRANTY_START_DATE")
    private Date warrantyStartDate;

    /**
     * 质保截至日期
     */
    @TableField("WARRANTY_END_DATE")
    private Date warrantyEndDate;

    /**
     * 运维开始日期
     */
    @TableField("MAINTENANCE_START_DATE")
    private Date maintenanceStartDate;

    /**
     * 运维截至日期
     */
    @TableField("MAINTENANCE_END_DATE")
    private Date maintenanceEndDate;

    /**
     * 是否实施协助{1是;0否}
     */
    @TableField("IS_IMPLEMENT_HELP")
    private Integer isImplementHelp;

    /**
     * 是否驻场协助{1是;0否}
     */
    @TableField("IS_COMPLETE_HELP")
    private Integer isCompleteHelp;

    /**
     * 是否采购{1是;0否}
     */
    @TableField("IS_PURCHASE")
    private Integer isPurchase;

    /**
     * 奖金汇总表ID
     */
    @TableField("BONUS_SUMMARY_ID")
    private String bonusSummaryId;


}
