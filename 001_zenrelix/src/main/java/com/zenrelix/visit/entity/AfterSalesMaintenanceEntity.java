package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 售后维护服务表
 */
@Data
@TableName("AFTER_SALES_MAINTENANCE")
public class AfterSalesMaintenanceEntity {
    /**
     * 主键
     */
    @TableId(value = "ID")
    private String id;

    /**
     * 是否已停运
     */
    @TableField(value = "is_stop")
    private String isStop;

    /**
     * 停运原因类型
     */
    @TableField(value = "stop_reason_type")
    private String stopReasonType;

    /**
     * 停运备注
     */
    @TableField(value = "stop_remark")
    private String stopRemark;

    /**
     * 是否已回访
     */
    @TableField(value = "is_visit")
    private String isVisit;

    /**
     * 未回访原因
     */
    @TableField(value = "no_visit_reason")
    private String noVisitReason;

    /**
     * 产品版本
     */
    @TableField(value = "product_version")
    private String productVersion;

    /**
     * 是否需要更换设备
     */
    @TableField(value = "replacement_product")
    private String replacementProduct;

    /**
     * 更换原因
     */
    @TableField(value = "replacement_reason")
    private String replacementReason;

    /**
     * 维护标识
     */
    @TableField(value = "maintenance_type")
    private String maintenanceType;

    /**
     * 跟进人（待处理人）
     */
    @TableField(value = "processed_by")
    private String processedBy;

    /**
     * 派单状态(未派单/已派单/已接单/跟进中/已取消/已处理)
     */
    @TableField(value = "dispatch_status")
    private String dispatchStatus;

    /**
     * 处理备注
     */
    @TableField(value = "follow_remark")
    private String followRemark;

    /**
     * 状态备注
     */
    @TableField(value = "state_remark")
    private String stateRemark;


    /**
     * 公司
     */
    @TableField(value = "COMPANY_ID")
    private String companyId;
    /**
     * 合同id
     */
    @TableField(value = "PROJECT_ID")
    private String projectId;
    /**
     * 合同名称（项目名称）
     */
    @TableField(value = "PROJECT_NAME")
    private String projectName;
    /**
     * 合同编码（项目编码）
     */
    @TableField(value = "PROJECT_CODE")
    private String projectCode;

    /**
     * 合同金额（项目金额）
     */
    @TableField(value = "PROJECT_AMOUNT")
    private BigDecimal projectAmount;

    /**
     * 业务员id
     */
    @TableField(value = "SALER_ID")
    private String salerId;
    /**
     * 业务员名称
     */
    @TableField(value = "SALER_NAME")
    private String salerName;

    /**
     * 产品
     */
    @TableField(value = "PRODUCT_ID")
    private String productId;
    /**
     * 产品名称
     */
    @TableField(value = "PRODUCT_NAME")
    private String productName;

    /**
     * 移交日期
     */
    @TableField(value = "TRANSFER_DATE")
    private Date transferDate;

    /**
     * 客户id
     */
    @TableField(value = "CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名称
     */
    @TableField(value = "CUSTOMER_NAME")
    private String customerName;
    /**
     * 购入合同id
     */
    @TableField(value = "CONTRACT_ID")
    private String contractId;

    /**
     * 购入合同
     */
    @TableField(value = "CONTRACT_NAME")
    private String contractName;
    /**
     * 购入合同金额
     */
    @TableField(value = "CONTRACT_AMOUNT")
    private BigDecimal contractAmount;
    /**
     * 购入合同编码
     */
    @TableField(value = "CONTRACT_CODE")
    private String contractCode;
    /**
     * 代理商id
     */
    @TableField(value = "AGENT_ID")
    private String agentId;

    /**
     * 代理商名称
     */
    @TableField(value = "AGENT_NAME")
    private String agentName;
    /**
     * 状态
     */
    @TableField(value = "STATE")
    private String state;
    /**
     * 过期时间
     */
    @TableField(value = "EXPIRATION_DATE")
    private Date expirationDate;

    /**
     * 合同签订时间
     */
    @TableField(value = "CONTRACT_SIGN_DATE")
    private Date contractSignDate;

    /**
     * 所属售后区域
     */
    @TableField(value = "AFTER_SALES_REGIONAL")
    private String afterSalesRegional;
    /**
     * 负责售后
     */
    @TableField(value = "AFTER_SALES_PERSON")
    private String afterSalesPerson;
    /**
     * 所属部门
     */
    @TableField(value = "DEPARTMENT_ID")
    private String departmentId;
    /**
     * 协助人
     */
    @TableField(value = "ASSISTANTS_USER")
    private String assistantsUser;
    /**
     * 收入类型
     */
    @TableField(value = "INCOME_TYPE")
    private String incomeType;
    /**
     * 客户地址
     */
    @TableField(value = "CUSTOMER_ADDRESS")
    private String customerAddress;

    /**
     * 保修状态
     */
    @TableField(value = "WARRANTY_STATE")
    private String warrantyState;


    //////////////////////////////////////  售后跟进

    /**
     * 跟进状态（0未跟进；1：跟进中；2:已完成）
     */
    @TableField(value = "FOLLOW_STATUS")
    private String followStatus;

    /**
     * 跟进负责人
     */
    @TableField(value = "LATEST_COMMUNICATOR")
    private String latestCommunicator;


    /**
     * 跟进时间
     */
    @TableField(value = "LATEST_COMMUNICATION_TIME")
    private Date latestCommunicationTime;

    /**
     * 跟进内容
     */
    @TableField(value = "LATEST_COMMUNICATION_CONTENT")
    private String latestCommunicationContent;

    /**
     * 下次跟进
     */
    @TableField(value = "NEXT_COMMUNICATION_DATE")
    private Date nextCommunicationDate;

    /**
     * 修改用户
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
     * 到期天数
     */
    @TableField("MATURITY_DAYS")
    private Integer maturityDays;

    /**
     * 逾期天数
     */
    @TableField("OUT_DAYS")
    private Integer outDays;

}
