/*
 * Holds a batch import result in three int fields and a FileImportVO list, with Lombok accessors.
 */
package com.zenrelix.contract.model.oafile;

import lombok.Data;

import java.util.List;

/**
 * 批量导入返回的VO值
 */
@Data
public class FileImportReturnVO {
    private int snum;
    private int fnum;
    private int resultType;
    private List<FileImportVO> failResult;

}
