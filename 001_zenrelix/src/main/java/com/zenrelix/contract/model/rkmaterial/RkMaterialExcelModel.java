/*
 * Spreadsheet row model for materials: EasyPoi maps each @Excel header to a field, and the
 * failure-reason column lets rejected rows be exported back out.
 */
package com.zenrelix.contract.model.rkmaterial;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

@Data
public class RkMaterialExcelModel {
    @Excel(
            name = "物料属性"
    )
    private String materialProperties;

    @Excel(
            name = "物料分类"
    )
    private String materialType;

    @Excel(
            name = "物料名称"
    )
    private String materialName;

    @Excel(
            name = "计量单位"
    )
    private String materialUnit;

    @Excel(
            name = "物料品牌"
    )
    private String materialBrand;

    @Excel(
            name = "物料型号"
    )
    private String materialModel;

    private List<RkMaterialExcelModel> list;

    @Excel(
            name = "失败原因"
    )
    private String errorMsg;

    private List<String> errMsgList;

}
