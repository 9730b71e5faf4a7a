/*
 * Holds a fixed-asset import outcome: success and failure counts, a result code, and the failed
 * rows, with Lombok-generated accessors.
 */
package com.zenrelix.assets.model.fixedassets;

import lombok.Data;

import java.util.List;

@Data
public class OfFixedAssetsImportVO {
    /**
     * 成功数量
     */
    private int snum;
    /**
     * 失败数量
     */
    private int fnum;
    /**
     * 导入结果
     */
    private int resultType;
    /**
     * 失败数据
     */
    private List<OfFixedAssetsImportModel> failResult;
}
