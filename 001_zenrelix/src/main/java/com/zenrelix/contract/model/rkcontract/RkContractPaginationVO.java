/*
 * Extends the shared pagination model with two BigDecimal amounts, contractAmount and sendAmount.
 */
package com.zenrelix.contract.model.rkcontract;

import com.zenrelix.common.base.vo.PaginationVO;
import lombok.Data;

import java.math.BigDecimal;

/**
 * 合同台账
 *
 */
@Data
public class RkContractPaginationVO extends PaginationVO{
    private BigDecimal contractAmount;
    private BigDecimal sendAmount;
}
