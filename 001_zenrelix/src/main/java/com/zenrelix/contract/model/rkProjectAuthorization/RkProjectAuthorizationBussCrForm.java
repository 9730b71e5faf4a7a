package com.zenrelix.contract.model.rkProjectAuthorization;

import java.util.Date;
import java.util.List;
import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import lombok.Data;

/**
 * 项目授权 新建
 */
@Data
public class RkProjectAuthorizationBussCrForm {
    /**
     * 主键
     */
    private String id;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 项目名称
     */
    private String projectName;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 代理商id
     */
    private String agentId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 部门id
     */
    private String deptId;

    /**
     * 授权类型
     */
    private String authorizedType;

    /**
     * 授权状态
     */
    private String authorizedState;

    /**
     * 授权人
     */
    private String authorizedUser;

    /**
     * 授权客户名称
     */
    private String authorizedCustomerName;

    /**
     * 授权时间
     */
    private Date authorizedTime;

    /**
     * 申请授权天数
     */
    private Integer authorizedDays;

    /**
     * 授权开始时间
     */
    private Date actualStartDate;

    /**
     * 授权结束时间
     */
    private Date actualEndDate;

    /**
     * 授权天数
     */
    private Integer actualDays;

    /**
     * 剩余天数
     */
    private Integer remainingDays;

    /**
     * 产品类别
     */
    private String productCategory;

    /**
     * 产品id
     */
    private String productId;

    /**
     * 产品版本
     */
    private String version;

    /**
     * 机器码
     */
    private String machineCode;

    /**
     * 医院账户数
     */
    private String hospitalAccount;

    /**
     * 高拍扫描数量
     */
    private String highScanNum;

    /**
     * 高拍拍摄数量
     */
    private String highShotNum;

    /**
     * 处理数量
     */
    private String processNum;

    /**
     * 行业类型
     */
    private String industryType;

    /**
     * 区域
     */
    private String area;

    /**
     * 加密方案
     */
    private String encrypt;

    /**
     * 是否回全款
     */
    private String isRemittance;

    /**
     * 新老项目
     */
    private String newOldProjects;

    /**
     * 特殊标签
     */
    private String specialLabel;

    /**
     * 商务人员
     */
    private String businessUserId;

    /**
     * 实施人员
     */
    private String carryOutUserId;

    /**
     * 区域负责人
     */
    private String regionalHead;

    /**
     * 授权结果
     */
    private Integer authorizedResult;

    /**
     * 项目负责人
     */
    private String projectHeader;

    /**
     * 是否代理商
     */
    private String isAgent;

    /**
     * 工时状态
     */
    private String manHourState;

    /**
     * 描述
     */
    private String description;

    /**
     * 创建时间
     */
    private String creatorTime;

    /**
     * 流程id
     */
    private String flowId;

    /**
     * 任务id
     */
    private String taskId;

    /**
     * 模板id
     */
    private String templateId;

    /**
     * 流程状态
     */
    private Integer status;

    /**
     * 附件
     */
    private List<RkAttachmentCrForm> attachmentList;
}
