package com.zenrelix.contract.model.rkcontractcollectionrecord;

import com.zenrelix.contract.model.BaseImportReturnVO;
import lombok.Data;

import java.util.List;

/**
 * 到款记录导入结果
 */
@Data
public class ContractCollectionImportReturnVO extends BaseImportReturnVO {
    /**
     * 失败的行
     */
    private List<ContractCollectionImportVO> failResult;
}
