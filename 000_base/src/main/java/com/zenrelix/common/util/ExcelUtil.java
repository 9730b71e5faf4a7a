/*
 * Reads an Excel file into a list of row objects by handing the title and header row counts to
 * easypoi's ImportParams. A null or absent file yields an empty list, and any import failure is
 * logged and rethrown as DataException.
 */
package com.zenrelix.common.util;

import cn.afterturn.easypoi.excel.ExcelImportUtil;
import cn.afterturn.easypoi.excel.entity.ImportParams;
import com.zenrelix.common.exception.DataException;
import lombok.extern.slf4j.Slf4j;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Excel 导入
 */
@Slf4j
public class ExcelUtil {

    /**
     * 读取 Excel 为对象列表
     *
     * @param file       文件
     * @param titleRows  标题行数
     * @param headerRows 表头行数
     * @param pojoClass  行对象类型（easypoi @Excel 注解）
     */
    public static <T> List<T> importExcel(File file, Integer titleRows, Integer headerRows, Class<T> pojoClass) {
        // A missing file is not an error here: the caller gets a new, empty, mutable list instead
        // of an exception.
        if (file == null || !file.exists()) {
            return new ArrayList<>();
        }
        ImportParams params = new ImportParams();
        params.setTitleRows(titleRows);
        params.setHeadRows(headerRows);
        try {
            return ExcelImportUtil.importExcel(file, pojoClass, params);
        } catch (Exception e) {
            log.error("Excel导入错误:{}", e.getMessage());
            throw new DataException("Excel导入错误:" + e.getMessage());
        }
    }
}
