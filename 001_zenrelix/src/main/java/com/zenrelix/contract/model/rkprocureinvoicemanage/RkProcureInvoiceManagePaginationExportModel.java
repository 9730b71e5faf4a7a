/*
 * Carries the paging settings inherited from Pagination, plus a column selection, a JSON string
 * and filter values for procurement invoice records. Each filter is held as plain text, amounts
 * included, while the apply and invoice dates are each a list of strings.
 */
package com.zenrelix.contract.model.rkprocureinvoicemanage;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, toString, equals and hashCode. The generated equals and
 * hashCode compare only the fields declared here, not the paging fields inherited from Pagination.
 */
@Data
public class RkProcureInvoiceManagePaginationExportModel extends Pagination {
    /**
     * 列选择
     */
    private String selectKey;
    /**
     * json对象
     */
    private String json;
    /**
     * 数据类型
     * */
    private String dataType;
    /**
     * 申请时间
     * */
    private List<String> applyDate;
    /**
     * 开票日期
     * */
    private List<String> invoiceDate;
    /**
     * 申请人
     * */
    private String applyName;
    /**
     * 申请部门
     * */
    private String applyDepartmentName;
    /**
     * 采购编码
     * */
    private String procureCode;
    /**
     * 采购名称
     * */
    private String procureName;
    /**
     * 供应商
     * */
    private String supplierName;
    /**
     * 采购金额
     * */
    private String procureAmount;
    /**
     * 合同编号
     * */
    private String contractCode;
    /**
     * 合同名称
     * */
    private String contractName;
    /**
     * 发票金额
     * */
    private String invoiceAmount;
    /**
     * 发票号码
     * */
    private String billNumber;
    /**
     * 发票状态
     * */
    private String invoiceStatus;
    /**
     * 发票类型
     * */
    private String invoiceTypeName;
    /**
     * 经办人
     * */
    private String agentName;
    /**
     * 合同金额
     * */
    private String contractAmount;
    /**
     * 启用标识
     * */
    private String enableMark;
    /**
     * 查验
     * */
    private String checkInvoice;

}
