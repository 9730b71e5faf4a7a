/*
 * Maps one spreadsheet row of payment receipts through easypoi's @Excel annotations, where each
 * name is the column header. Fields without @Excel are not bound to columns. The amount and date
 * are Strings, so any cell text binds before it is interpreted.
 */
package com.zenrelix.contract.model.rkcontractcollectionrecord;

import cn.afterturn.easypoi.excel.annotation.Excel;
import lombok.Data;

import java.util.List;

/**
 * 到款记录导入行
 */
@Data
public class ContractCollectionImportVO {
    /**
     * Exported under the failure-reason header, so rejected rows can be written back with their
     * cause.
     */
    @Excel(name = "失败原因")
    private String errMsg;

    /**
     * 合同名称
     */
    @Excel(name = "合同名称")
    private String contractName;

    /**
     * 合同编号
     */
    @Excel(name = "合同编号")
    private String contractCode;

    /**
     * 项目编号
     */
    @Excel(name = "项目编号")
    private String projectCode;

    private String paymentType;

    /**
     * 款项类型
     */
    @Excel(name = "款项类型")
    private String paymentName;

    /**
     * 到款方式
     */
    @Excel(name = "到款方式")
    private String collectionWay;

    /**
     * 到款金额
     */
    @Excel(name = "*到款金额(元)")
    private String returnAmount;

    /**
     * 到款日期
     */
    @Excel(name = "*到款日期")
    private String returnDate;

    /**
     * 到款比例
     */
    private String returnRate;

    /**
     * Not mapped to a column; holds several messages for the one row.
     */
    private List<String> errMsgList;

    /**
     * Self-typed list with no column mapping, so a row object can carry child rows.
     */
    private List<ContractCollectionImportVO> list;
}
