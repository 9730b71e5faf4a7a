/*
 * Result of a supplier import: success and failure counts, an outcome code from 0 to 3, and the
 * failed rows.
 */
package com.zenrelix.supplier.model.supplier;

import lombok.Data;

import java.util.List;

@Data
public class SupplierImportReturnVO {

    /**
     * 导入成功数量
     */
    private int snum;
    /**
     * 导入失败数量
     */
    private int fnum;

    /**
     * 0，上下文模板异常；1，导入异常；2，不存在数据；3，新增完成；
     */
    private int resultType;

    /**
     * 失败结果集
     */
    private List<SupplierImportVO> failResult;
}
