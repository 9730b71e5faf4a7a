/*
 * Outcome of a material import: success and failure counts, a result code and the failed rows.
 */
package com.zenrelix.contract.model.rkmaterial;

import lombok.Data;

import java.util.List;

@Data
public class RkMaterialImportVO {
    //成功条数
    private int snum;
    //失败条数
    private int fnum;
    //返回数据类型
    private int resultType;
    //失败数据
    private List<RkMaterialExcelModel> failResult;
}
