package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目授权业务信息
 *
 */
@Data
@TableName("rk_project_authorization_buss")
public class RkProjectAuthorizationBussEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 代理商id
     */
    @TableField("AGENT_ID")
    private String agentId;

    /**
     * 产品id
     */
    @TableField("PRODUCT_ID")
    private String productId;

    /**
     * 产品分类
     */
    @TableField("PRODUCT_CATEGORY")
    private String productCategory;

    /**
     * 版本
     */
    @TableField("VERSION")
    private String version;

    /**
     * 机器码
     */
    @TableField("MACHINE_CODE")
    private String machineCode;

    /**
     * 高拍仪数量
     */
    @TableField("HIGH_SCAN_NUM")
    private String highScanNum;

    /**
     * 高速扫描仪数量
     */
    @TableField("HIGH_SHOT_NUM")
    private String highShotNum;

    /**
     * 进程数
     */
    @TableField("PROCESS_NUM")
    private String processNum;

    /**
     * 医院账号
     */
    @TableField("HOSPITAL_ACCOUNT")
    private String hospitalAccount;

    /**
     * 授权客户名称
     */
    @TableField("AUTHORIZED_CUSTOMER_NAME")
    private String authorizedCustomerName;

    /**
     * 授权类型
     */
    @TableField("AUTHORIZED_TYPE")
    private String authorizedType;

    /**
     * 授权状态
     */
    @TableField("AUTHORIZED_STATE")
    private String authorizedState;

    /**
     * 授权结果 1:已授权 0:未授权
     */
    @TableField("AUTHORIZED_RESULT")
    private Integer authorizedResult;

    /**
     * 授权人
     */
    @TableField("AUTHORIZED_USER")
    private String authorizedUser;

    /**
     * 授权时间
     */
    @TableField("AUTHORIZED_TIME")
    private Date authorizedTime;

    /**
     * 授权天数
     */
    @TableField("AUTHORIZED_DAYS")
    private Integer authorizedDays;

    /**
     * 剩余天数
     */
    @TableField("REMAINING_DAYS")
    private Integer remainingDays;

    /**
     * 授权开始日期
     */
    @TableField("ACTUAL_START_DATE")
    private Date actualStartDate;

    /**
     * 授权结束日期
     */
    @TableField("ACTUAL_END_DATE")
    private Date actualEndDate;

    /**
     * 授权周期/天
     */
    @TableField("ACTUAL_DAYS")
    private Integer actualDays;

    /**
     * 是否代理
     */
    @TableField("IS_AGENT")
    private String isAgent;

    /**
     * 是否回全款 0:已回全款
     */
    @TableField("IS_REMITTANCE")
    private String isRemittance;

    /**
     * 新老项目 0:新项目
     */
    @TableField("NEW_OLD_PROJECTS")
    private String newOldProjects;

    /**
     * 特殊标签
     */
    @TableField("SPECIAL_LABEL")
    private String specialLabel;

    /**
     * 区域
     */
    @TableField("AREA")
    private String area;

    /**
     * 行业类型
     */
    @TableField("INDUSTRY_TYPE")
    private String industryType;

    /**
     * 加密方案
     */
    @TableField("ENCRYPT")
    private String encrypt;

    /**
     * 商务人员
     */
    @TableField("BUSINESS_USER_ID")
    private String businessUserId;

    /**
     * 实施人员
     */
    @TableField("CARRY_OUT_USER_ID")
    private String carryOutUserId;

    /**
     * 项目负责人
     */
    @TableField("PROJECT_HEADER")
    private String projectHeader;

    /**
     * 区域负责人
     */
    @TableField("REGIONAL_HEAD")
    private String regionalHead;

    /**
     * 工时状态
     */
    @TableField("MAN_HOUR_STATE")
    private String manHourState;

    /**
     * 部门id
     */
    @TableField("DEPT_ID")
    private String deptId;

    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;

    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 最后修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

}
