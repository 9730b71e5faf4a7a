package com.zenrelix.contract.model.rkProjectAuthorization;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 项目授权 列表
 */
@Data
public class RkProjectAuthorizationBussListVO {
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
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 修改用户
     */
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    private Date lastModifyTime;

    /**
     * 有效标志
     */
    private Integer enabledMark;

    /**
     * 授权结果
     */
    private String authorizedResult;

    /**
     * 授权结果名称
     */
    private String authorizedResultName;

    /**
     * 授权状态名称
     */
    private String authorizedStateName;

    /**
     * 授权类型名称
     */
    private String authorizedTypeName;

    /**
     * 授权人名称
     */
    private String authorizedUserName;

    /**
     * 创建人名称
     */
    private String creatorUserName;

    /**
     * 部门名称
     */
    private String deptName;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 代理商名称
     */
    private String agentName;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 客户地址
     */
    private String customerAddress;

    /**
     * 客户类型
     */
    private String customerType;

    /**
     * 产品类别名称
     */
    private String productCategoryName;

    /**
     * 产品名称
     */
    private String productName;

    /**
     * 产品版本号
     */
    private String productVersion;

    /**
     * 产品定制编码
     */
    private String productCustomizationCode;

    /**
     * 特殊标签名称
     */
    private String specialLabelName;

    /**
     * 项目编号
     */
    private String projectCode;

    /**
     * 项目负责人
     */
    private String projectHeader;

    /**
     * 项目所属公司
     */
    private String projectCompanyId;

    /**
     * 项目金额
     */
    private BigDecimal projectAmount;

    /**
     * 项目比例
     */
    private BigDecimal projectRatio;

    /**
     * 已回款金额
     */
    private BigDecimal receivedAmount;

    /**
     * 回款比例
     */
    private BigDecimal receivedRatio;

    /**
     * 回款状态
     */
    private Integer receivedState;

    /**
     * 销售人员
     */
    private String salerName;

    /**
     * 公钥A
     */
    private String publicKeyA;

    /**
     * 公钥B
     */
    private String publicKeyB;

    /**
     * 上次授权结束时间
     */
    private Date lastEnddate;

    /**
     * 上次授权天数
     */
    private Integer lastAuthorizedDays;

    /**
     * 合同部门
     */
    private String contractDepartment;

    /**
     * 合同区域
     */
    private String contractRegion;

    /**
     * 附件
     */
    private List<RkAttachmentEntity> attachmentList;
}
