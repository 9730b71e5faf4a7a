package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 合同审核表分页查询条件
 */
@Data
public class RkContractVerifyListQuery extends Pagination{

    //合同名称
    private String contractName;

    //合同类型
    private String contractType;

    //特殊分类
    private String specialType;

    //目录id
    private String menuId;
}
