/*
 * Import result that adds, to the fields of BaseImportReturnVO, the rows that failed, each kept as
 * a ContractProductImportVO.
 */
package com.zenrelix.contract.model.rkcontractproduct;

import com.zenrelix.contract.model.BaseImportReturnVO;
import lombok.Data;

import java.util.List;

@Data
public class ContractProductImportReturnVO extends BaseImportReturnVO {

    private List<ContractProductImportVO> failResult;

}
