/*
 * Maps one spreadsheet row of archive data for easypoi import and export. Each @Excel name binds a
 * field to a column header, so renaming one breaks matching with existing sheets. The failure
 * reason is the first mapped field, so the same type can also serve as a row in an error report.
 * errMsgList and list carry no @Excel mapping, so they stay out of the sheet.
 */
package com.zenrelix.contract.model.oafile;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

/**
 * 档案导入相关字段
 */
@Data
public class FileImportVO {
    /**
     * 错误原因
     */
    @Excel(name = "失败原因")
    private String errMsg;
    /**
     * 档案盒标题
     */
    @Excel(name = "档案盒编码及名称")
    private String recordName;
    /**
     * 档案编码
     */
    @Excel(name = "档案编码")
    private String fileCode;
    /**
     * 档案名称
     */
    @Excel(name = "档案名称")
    private String fileName;
    /**
     * 档案盒状态
     */
    @Excel(name = "档案盒状态")
    private String recordStatus;
    /**
     * 保密级别
     */
    @Excel(name = "保密级别")
    private String secrecyLevel;
    /**
     * 类型
     */
    @Excel(name = "类型")
    private String choseType;
    /**
     * 存放位置
     */
    @Excel(name = "存放位置")
    private String recordPosition;
    /**
     * 公司
     */
    @Excel(name = "公司")
    private String companyId;
    /**
     * 部门
     */
    @Excel(name = "部门")
    private String departmentId;
    /**
     * 人员状态
     */
    @Excel(name = "人员状态")
    private String perState;

    /**
     * 档案子项标题
     */
    @Excel(name = "档案子项名称")
    private String recordSubitemName;
    /**
     * 子项编码
     */
    @Excel(name = "档案子项编码")
    private String subitemCode;

    /**
     * 档案子项状态
     */
    @Excel(name = "档案子项状态")
    private String subitemStates;

    /**
     * 档案子项形态
     */
    @Excel(name = "档案子项形态")
    private String subitemType;

    /**
     * 采购合同编号
     */
    @Excel(name = "采购合同编号")
    private String procureCode;
    /**
     * 份数
     */
    @Excel(name = "份数")
    private Integer number;
    /**
     * 备注
     */
    @Excel(name = "备注")
    private String remark;
    /**
     * 失败原因
     */
    private List<String> errMsgList;
    /**
     * Typed as its own class, so one instance can hold further FileImportVO rows beside its own
     * column values.
     */
    private List<FileImportVO> list;


}
