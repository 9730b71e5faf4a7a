/*
 * Holds the filter values and paging settings for one list query. It extends Pagination, so the
 * inherited paging fields travel together with the filters declared here: names, codes, ids,
 * statuses, date lists, amounts and a contract list. Every field is a plain holder with a
 * hand-written getter and setter. There is no validation, default or derived value, so each field
 * stays null until a caller sets it. No field is tied to any other, so pairs such as an id and its
 * name, or procureStatus and procureStatusList, are kept in step only by the code that fills them.
 */
package com.zenrelix.contract.model.rkprocuremanage;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.entity.RkContractEntity;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkProcureManagePagination extends Pagination {
    /** 名称 */
    private String procureName;
    /** 编号 */
    private String procureCode;
    /** 菜单主键 */
    private String menuId;
    /** 采购来源 */
    private String source;
    /** 公司 */
    private String companyId;
    /** 合同 */
    private List<String> contractId;
    /** 合同编号 */
    private String contractCode;
    /** 项目编号 */
    private String projectCode;
    /** 项目id */
    private String projectId;
    /** 采购状态 */
    private String procureStatus;
    /** 采购类型 */
    private String procureType;
    /** 申请日期 */
    private List<Date> applyDate;
    /** 申请人 */
    private String applyId;
    /** 申请人 */
    private String applyName;
    /** 申请部门 */
    private String applyDepartment;
    /** 申请部门 */
    private String applyDepartmentName;
    /** 申请部门(一级部门) */
    private String applyDepartmentOne;
    /** 申请部门(一级部门) */
    private String applyDepartmentOneName;
    /** 申请部门(树形) */
    private String applyDepartmentTree;
    /** 申请部门(树形) */
    private String applyDepartmentTreeName;
    /** 供应商 */
    private String supplierId;
    /** 供应商名称 */
    private String supplierName;
    /** 供应商银行 */
    private String supplierBank;
    /** 供应商银行账号 */
    private String supplierAccount;
    /** 总价 */
    private BigDecimal procureAmount;
    /** 总价大写 */
    private String procureAmountBig;
    /** 发票类型 */
    private String invoiceType;
    /** 发票类型名称 */
    private String invoiceTypeName;
    /** 发票税率 */
    private String invoiceTax;
    /** 发票税率名称 */
    private String invoiceTaxName;

    /** 合同付款方式 */
    private String paymentJson;
    /** 合同付款描述 */
    private String paymentDescription;
    /** 付款方式 */
    private String paymentMethod;
    /** 付款方式类型 */
    private String paymentMethodType;
    /** 质保期 */
    private Integer warranty;
    /** 交货期 */
    private Integer deliveryTime;
    /** 印章类型 */
    private String stampType;
    /** 商务代表 */
    private String salerId;
    /** 商务代表 */
    private String salerName;
    /** 归档时间 */
    private List<Date> archiveTime;
    /** 最后修改用户 */
    private String lastModifyUserId;
    /** 最后修改时间 */
    private List<Date> lastModifyTime;
    /** 创建用户 */
    private String creatorUserId;
    /** 创建时间 */
    private List<Date> creatorTime;
    /** 状态 */
    private List<String> enableMark;
    /** 结算总额 */
    private BigDecimal checkAmount;

    /**
     * This field has no description, and it is separate from applyId, creatorUserId and
     * lastModifyUserId. Setting any one of these leaves the others unchanged.
     */
    private String userId;
    /** 销售负责人 */
    private String salesPerson;
    /** 累计付款金额 */
    private BigDecimal accumulatePaymentAmount;
    /** 未付款金额 */
    private BigDecimal notPaymentAmount;
    /** 合同list */
    private List<RkContractEntity> contractList;
    /** 采购状态 */
    private List<String> procureStatusList;


    /**
     * Each getter returns its field as stored: there is no null check, fallback or formatting. A
     * caller that never set procureName gets null here, not an empty string.
     */
    public String getProcureName(){return procureName;}
    public String getProcureCode(){return procureCode;}
    public String getMenuId(){return menuId;}
    public String getSource(){return source;}
    public String getCompanyId(){return companyId;}
    /**
     * Returns the same list object that was passed to setContractId, not a copy. Adding to or
     * removing from the result changes the filter held by this object.
     */
    public List<String> getContractId(){return contractId;}
    public String getContractCode(){return contractCode;}
    public String getProjectCode(){return projectCode;}
    public String getProjectId(){return projectId;}
    public String getProcureStatus(){return procureStatus;}
    public String getProcureType(){return procureType;}
    /**
     * applyDate, archiveTime, lastModifyTime and creatorTime are lists rather than single Date
     * values. This class puts no limit on how many dates they hold or in what order.
     */
    public List<Date> getApplyDate(){return applyDate;}
    public String getApplyId(){return applyId;}
    public String getApplyName(){return applyName;}
    public String getApplyDepartment(){return applyDepartment;}
    public String getApplyDepartmentName(){return applyDepartmentName;}
    public String getApplyDepartmentOne(){return applyDepartmentOne;}
    public String getApplyDepartmentOneName(){return applyDepartmentOneName;}
    public String getApplyDepartmentTree(){return applyDepartmentTree;}
    public String getApplyDepartmentTreeName(){return applyDepartmentTreeName;}
    public String getSupplierId(){return supplierId;}
    public String getSupplierName(){return supplierName;}
    public String getSupplierBank(){return supplierBank;}
    public String getSupplierAccount(){return supplierAccount;}
    /**
     * The amount and its text form from getProcureAmountBig are stored independently. Setting
     * procureAmount to 1200.00 leaves procureAmountBig as it was, because nothing here converts
     * one into the other.
     */
    public BigDecimal getProcureAmount(){return procureAmount;}
    public String getProcureAmountBig(){return procureAmountBig;}
    public String getInvoiceType(){return invoiceType;}
    public String getInvoiceTypeName(){return invoiceTypeName;}
    public String getInvoiceTax(){return invoiceTax;}
    public String getInvoiceTaxName(){return invoiceTaxName;}
    public String getPaymentJson(){return paymentJson;}
    public String getPaymentDescription(){return paymentDescription;}
    public String getPaymentMethod(){return paymentMethod;}
    public String getPaymentMethodType(){return paymentMethodType;}
    /**
     * warranty and deliveryTime are boxed Integer values and may be null. Unboxing the result into
     * an int when nothing was set throws a NullPointerException.
     */
    public Integer getWarranty(){return warranty;}
    public Integer getDeliveryTime(){return deliveryTime;}
    public String getStampType(){return stampType;}
    public String getSalerId(){return salerId;}
    public String getSalerName(){return salerName;}
    public List<Date> getArchiveTime(){return archiveTime;}
    public String getLastModifyUserId(){return lastModifyUserId;}
    public List<Date> getLastModifyTime(){return lastModifyTime;}
    public String getCreatorUserId(){return creatorUserId;}
    public List<Date> getCreatorTime(){return creatorTime;}
    /**
     * Status values are held as a list of strings, so several can be given at once. An empty list
     * and null are different states, and this class leaves both as they are.
     */
    public List<String> getEnableMark(){return enableMark;}

    /**
     * The BigDecimal totals on these lines, checkAmount, accumulatePaymentAmount and
     * notPaymentAmount, are stored separately. notPaymentAmount is not computed from the other two
     * here.
     */
    public BigDecimal getCheckAmount(){return checkAmount;}
    public String getUserId(){return userId;}
    public String getSalesPerson(){return salesPerson;}
    public BigDecimal getAccumulatePaymentAmount(){return accumulatePaymentAmount;}
    public BigDecimal getNotPaymentAmount(){return notPaymentAmount;}


    /**
     * Holds full RkContractEntity objects, unlike getContractId, which holds only id strings. The
     * two lists are not synchronized with each other.
     */
    public List<RkContractEntity> getContractList(){return contractList;}
    /**
     * Independent of getProcureStatus. A caller may set the single value, the list, both or
     * neither, and this class does not merge them.
     */
    public List<String> getProcureStatusList(){return procureStatusList;}

    /**
     * Each setter assigns the argument directly, with no trimming, null check or copy. Passing
     * null clears the field.
     */
    public void setProcureName(String procureName){this.procureName = procureName;}
    public void setProcureCode(String procureCode){this.procureCode = procureCode;}
    public void setMenuId(String menuId){this.menuId = menuId;}
    public void setSource(String source){this.source = source;}
    public void setCompanyId(String companyId){this.companyId = companyId;}
    /**
     * Stores the caller's list reference. If the caller later modifies that list, the change shows
     * up through getContractId.
     */
    public void setContractId(List<String> contractId){this.contractId = contractId;}
    public void setContractCode(String contractCode){this.contractCode = contractCode;}
    public void setProjectCode(String projectCode){this.projectCode = projectCode;}
    public void setProjectId(String projectId){this.projectId = projectId;}
    /**
     * Changes only the single status value. procureStatusList keeps whatever was set before.
     */
    public void setProcureStatus(String procureStatus){this.procureStatus = procureStatus;}
    public void setProcureType(String procureType){this.procureType = procureType;}
    /**
     * The list is kept by reference. Dates inside it are mutable Date objects, so changing one
     * after this call also changes the stored filter.
     */
    public void setApplyDate(List<Date> applyDate){this.applyDate = applyDate;}
    public void setApplyId(String applyId){this.applyId = applyId;}
    public void setApplyName(String applyName){this.applyName = applyName;}
    public void setApplyDepartment(String applyDepartment){this.applyDepartment = applyDepartment;}
    public void setApplyDepartmentName(String applyDepartmentName){this.applyDepartmentName = applyDepartmentName;}
    public void setApplyDepartmentOne(String applyDepartmentOne){this.applyDepartmentOne = applyDepartmentOne;}
    public void setApplyDepartmentOneName(String applyDepartmentOneName){this.applyDepartmentOneName = applyDepartmentOneName;}
    public void setApplyDepartmentTree(String applyDepartmentTree){this.applyDepartmentTree = applyDepartmentTree;}
    public void setApplyDepartmentTreeName(String applyDepartmentTreeName){this.applyDepartmentTreeName = applyDepartmentTreeName;}
    public void setSupplierId(String supplierId){this.supplierId = supplierId;}
    public void setSupplierName(String supplierName){this.supplierName = supplierName;}
    public void setSupplierBank(String supplierBank){this.supplierBank = supplierBank;}
    public void setSupplierAccount(String supplierAccount){this.supplierAccount = supplierAccount;}
    /**
     * Accepts any BigDecimal, including null, negative values or any scale. No rounding is applied
     * here.
     */
    public void setProcureAmount(BigDecimal procureAmount){this.procureAmount = procureAmount;}
    public void setProcureAmountBig(String procureAmountBig){this.procureAmountBig = procureAmountBig;}
    public void setInvoiceType(String invoiceType){this.invoiceType = invoiceType;}
    public void setInvoiceTypeName(String invoiceTypeName){this.invoiceTypeName = invoiceTypeName;}
    public void setInvoiceTax(String invoiceTax){this.invoiceTax = invoiceTax;}
    public void setInvoiceTaxName(String invoiceTaxName){this.invoiceTaxName = invoiceTaxName;}
    public void setPaymentJson(String paymentJson){this.paymentJson = paymentJson;}
    public void setPaymentDescription(String paymentDescription){this.paymentDescription = paymentDescription;}
    public void setPaymentMethod(String paymentMethod){this.paymentMethod = paymentMethod;}
    public void setPaymentMethodType(String paymentMethodType){this.paymentMethodType = paymentMethodType;}
    /**
     * Takes a boxed Integer, so null is accepted and stored as is.
     */
    public void setWarranty(Integer warranty){this.warranty = warranty;}
    public void setDeliveryTime(Integer deliveryTime){this.deliveryTime = deliveryTime;}
    public void setStampType(String stampType){this.stampType = stampType;}
    public void setSalerId(String salerId){this.salerId = salerId;}
    public void setSalerName(String salerName){this.salerName = salerName;}
    public void setArchiveTime(List<Date> archiveTime){this.archiveTime = archiveTime;}
    public void setLastModifyUserId(String lastModifyUserId){this.lastModifyUserId = lastModifyUserId;}
    public void setLastModifyTime(List<Date> lastModifyTime){this.lastModifyTime = lastModifyTime;}
    public void setCreatorUserId(String creatorUserId){this.creatorUserId = creatorUserId;}
    public void setCreatorTime(List<Date> creatorTime){this.creatorTime = creatorTime;}
    /**
     * Replaces the entire status list rather than adding to it. Calling it twice keeps only the
     * second list.
     */
    public void setEnableMark(List<String> enableMark){this.enableMark = enableMark;}

    public void setCheckAmount(BigDecimal checkAmount){this.checkAmount = checkAmount;}
    public void setUserId(String userId){this.userId = userId;}
    public void setSalesPerson(String salesPerson){this.salesPerson = salesPerson;}
    public void setAccumulatePaymentAmount(BigDecimal accumulatePaymentAmount){this.accumulatePaymentAmount = accumulatePaymentAmount;}
    public void setNotPaymentAmount(BigDecimal notPaymentAmount){this.notPaymentAmount = notPaymentAmount;}
    /**
     * The list of RkContractEntity objects is stored by reference, without copying the list or its
     * entities.
     */
    public void setContractList(List<RkContractEntity> contractList){this.contractList = contractList;}
    /**
     * Stores the status list by reference. It does not update the single procureStatus field.
     */
    public void setProcureStatusList(List<String> procureStatusList){this.procureStatusList = procureStatusList;}

}
