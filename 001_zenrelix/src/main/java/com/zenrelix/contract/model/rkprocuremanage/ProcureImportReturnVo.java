/*
 * Holds three int fields that default to zero, plus a list of ProcureImportVo rows.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import lombok.Data;

import java.util.List;

@Data
public class ProcureImportReturnVo {
    private int snum;
    private int fnum;
    private int resultType;
    private List<ProcureImportVo> failResult;
}
