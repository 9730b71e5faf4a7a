package com.zenrelix.contract.model.rkcontractsendrecord;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同发货记录 列表
 */
@Data
public class RkContractSendRecordListVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 发货金额
     */
    private BigDecimal sendAmount;

    /**
     * 发货时间
     */
    private Date sendTime;

    /**
     * 描述
     */
    private String description;
    /**
     * 代理商id
     */
    private String agentId;

    /**
     * 代理商名称
     */
    private String agentName;

    /**
     * 公司id
     */
    private String companyId;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 有效标志
     */
    private Integer enabledMark;
}
