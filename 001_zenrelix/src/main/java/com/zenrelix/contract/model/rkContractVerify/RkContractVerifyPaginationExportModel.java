package com.zenrelix.contract.model.rkContractVerify;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

/**
 * 合同审核表分页查询导出条件
 */
@Data
public class RkContractVerifyPaginationExportModel extends Pagination{

    //表单数据路径key
    private String selectKey;

    // 导出字段
    private String json;

    // 导出类型
    private String dataType;

    //合同名称
    private String contractName;

    //合同类型
    private String contractType;

    //特殊分类
    private String specialType;

}
