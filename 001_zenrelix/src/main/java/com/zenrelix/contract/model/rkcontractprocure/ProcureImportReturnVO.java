package com.zenrelix.contract.model.rkcontractprocure;

import java.util.List;

import lombok.Data;

/**
 * 采购导入结果
 */
@Data
public class ProcureImportReturnVO {
    /**
     * 成功数量
     */
    private int snum;

    /**
     * 失败数量
     */
    private int fnum;

    /**
     * 结果类型
     */
    private int resultType;

    /**
     * 失败数据
     */
    private List<ProcureImportVO> failResult;

}
