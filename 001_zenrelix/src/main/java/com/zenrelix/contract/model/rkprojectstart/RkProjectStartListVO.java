package com.zenrelix.contract.model.rkprojectstart;

import lombok.Data;

import java.util.Date;

/**
 * 项目开工申请 列表
 */
@Data
public class RkProjectStartListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 无合同id
     */
    private String noContractId;

    /**
     * 项目id
     */
    private String projectId;

    /**
     * 施工地点
     */
    private String constructionLocation;

    /**
     * 开工日期
     */
    private Date startDate;

    /**
     * 预计完工日期
     */
    private Date expectedCompletionDate;

    /**
     * 硬件条件
     */
    private String hardwareCondition;

    /**
     * 电气条件
     */
    private String electricalCondition;

    /**
     * 接口条件
     */
    private String interfaceCondition;

    /**
     * 到货状态
     */
    private String arrivalStatus;

    /**
     * 描述
     */
    private String description;

    /**
     * 状态
     */
    private String state;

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
     * 客户名称
     */
    private String customerName;

    /**
     * 合同名称
     */
    private String contractName;

    /**
     * 代理商名称
     */
    private String agentName;

    /**
     * 是否代理商
     */
    private Integer isAgent;

    /**
     * 流程状态
     */
    private Integer flowState;
}
