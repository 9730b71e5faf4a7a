package com.zenrelix.contract.model.rkcontractsendrecord;

import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 合同发货记录 新建
 */
@Data
public class RkContractSendRecordCrForm {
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
}
