/*
 * Import result for contract payments, adding the failed rows to the base result fields.
 */
package com.zenrelix.contract.model.rkcontractpayment;

import com.zenrelix.contract.model.BaseImportReturnVO;
import lombok.Data;

import java.util.List;

@Data
public class ContractPaymentImportReturnVO extends BaseImportReturnVO {
    private List<ContractPaymentImportVO> failResult;
}
