/*
 * Contract import result that adds the rows that failed, as ContractImportVO entries, to the base
 * import result.
 */
package com.zenrelix.contract.model.rkcontract;

import com.zenrelix.contract.model.BaseImportReturnVO;
import lombok.Data;

import java.util.List;

@Data
public class ContractImportReturnVO extends BaseImportReturnVO {

    /**
     * 失败数据
     */
    private List<ContractImportVO> failResult;

}
