/*
 * Holds a procurement workflow request as one mutable object, which Jackson fills from JSON and
 * other code reads back through getters. It extends FlowTaskRequest, so the workflow task fields
 * inherited from there travel in the same object as the purchase, supplier, invoice, payment,
 * customer and contract fields declared here. Nested lists carry attachments, tax rows, payment
 * schedules, related contracts and purchase application detail rows. Each hand-written setter only
 * assigns its argument, so there is no logic or validation and no call order is needed, and any
 * field never set stays null.
 */
package com.zenrelix.contract.model.rkprocurebreak;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractprocure.RkContractVo;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.Getter;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

@Data
public class RkProcureBreakUpForm extends FlowTaskRequest{

    /**
     * id
     */
    @Getter
    private String id;

    private Map<String, List<String>> candidateList;

    /**
     * 采购申请名称
     */
    @Getter
    @JsonProperty("procureName")
    private String procureName	;

    /**
     * 采购编号
     */
    @Getter
    @JsonProperty("procureCode")
    private String procureCode	;

    /**
     * 供应商名称
     */
    @Getter
    @JsonProperty("supplierName")
    private String supplierName	;

    /**
     * 印章类型
     */
    @Getter
    @JsonProperty("stampType")
    private String stampType	;

    /**
     * 项目id
     */
    @Getter
    @JsonProperty("projectId")
    private String projectId	;

    /**
     * 项目负责人
     */
    @Getter
    @JsonProperty("projectManager")
    private String projectManager	;


    /**
     * 印章名称
     */
    @Getter
    @JsonProperty("stampTypeName")
    private String stampTypeName	;

    /**
     * 采购状态
     */
    @Getter
    @JsonProperty("procureStatus")
    private String procureStatus	;

    /**
     * 采购类型
     */
    @Getter
    @JsonProperty("procureType")
    private String procureType	;

    /**
     * 公司id
     */
    @Getter
    @JsonProperty("companyId")
    private String companyId	;

    /**
     * 申请日期
     */
    @Getter
    @JsonProperty("applyDate")
    private Long applyDate	;

    /**
     * 申请人id
     */
    @Getter
    @JsonProperty("applyId")
    private String applyId	;

    /**
     * 申请人名称
     */
    @Getter
    @JsonProperty("applyName")
    private String applyName	;

    /**
     * 申请部门
     */
    @Getter
    @JsonProperty("applyDepartment")
    private String applyDepartment	;

    /**
     * 申请部门名称
     */
    @Getter
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName	;

    /**
     * 一级申请部门
     */
    @Getter
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne	;

    /**
     * 一级申请部门名称
     */
    @Getter
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName	;

    /**
     * 申请部门树
     */
    @Getter
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree	;
    /**
     * 申请部门树名称
     */
    @Getter
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName	;
    /**
     * 供应商id
     */
    @Getter
    @JsonProperty("supplierId")
    private String supplierId	;

    /**
     * 供应商开户行
     */
    @Getter
    @JsonProperty("supplierBank")
    private String supplierBank	;

    /**
     * 供应商账号
     */
    @Getter
    @JsonProperty("supplierAccount")
    private String supplierAccount	;

    /**
     * 采购金额
     */
    @Getter
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount	;

    /**
     * 采购金额大写
     */
    @Getter
    @JsonProperty("procureAmountBig")
    private String procureAmountBig	;

    /**
     * 发票类型
     */
    @Getter
    @JsonProperty("invoiceType")
    private String invoiceType	;

    /**
     * 发票类型名称
     */
    @Getter
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName	;

    /**
     * 发票税率
     */
    @Getter
    @JsonProperty("invoiceTax")
    private String invoiceTax	;

    /**
     * 发票税率名称
     */
    @Getter
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName	;


    /**
     * 是否多税率
     */
    @Getter
    @JsonProperty("isMoreTax")
    private Integer isMoreTax	;
    /**
     * 付款信息json
     */
    @Getter
    @JsonProperty("paymentJson")
    private String paymentJson	;

    /**
     * 付款说明
     */
    @Getter
    @JsonProperty("paymentDescription")
    private String paymentDescription	;

    /**
     * 付款方式
     */
    @Getter
    @JsonProperty("paymentMethod")
    private String paymentMethod	;

    /**
     * 付款方式类型
     */
    @Getter
    @JsonProperty("paymentMethodType")
    private String paymentMethodType	;


    /**
     * 质保期
     */
    @Getter
    @JsonProperty("warranty")
    private Integer warranty	;

    /**
     * 交货期
     */
    @Getter
    @JsonProperty("deliveryTime")
    private Integer deliveryTime	;
    /**
     * 合同编号
     */
    @Getter
    @JsonProperty("contractCode")
    private String contractCode	;

    /**
     * 客户id
     */
    @Getter
    @JsonProperty("customerId")
    private String customerId	;

    /**
     * 客户地址
     */
    @Getter
    @JsonProperty("customerAddress")
    private String customerAddress	;

    /**
     * 客户地址名称
     */
    @Getter
    @JsonProperty("customerAddressName")
    private String customerAddressName	;

    /**
     * 客户地区
     */
    @Getter
    @JsonProperty("customerRegion")
    private String customerRegion	;

    /**
     * 客户地区名称
     */
    @Getter
    @JsonProperty("customerRegionName")
    private String customerRegionName	;

    /**
     * 客户省
     */
    @Getter
    @JsonProperty("customerProv")
    private String customerProv	;

    /**
     * 客户省名称
     */
    @Getter
    @JsonProperty("customerProvName")
    private String customerProvName	;

    /**
     * 客户市
     */
    @Getter
    @JsonProperty("customerCity")
    private String customerCity	;

    /**
     * 客户市名称
     */
    @Getter
    @JsonProperty("customerCityName")
    private String customerCityName	;

    /**
     * 合同名称
     */
    @Getter
    @JsonProperty("contractName")
    private String contractName	;
    /**
     * 合同金额
     */
    @Getter
    @JsonProperty("contractAmount")
    private String contractAmount	;
    /**
     * 销售员id
     */
    @Getter
    @JsonProperty("salerId")
    private String salerId	;

    /**
     * 销售员名称
     */
    @Getter
    @JsonProperty("salerName")
    private String salerName	;

    /**
     * 合同开始时间
     */
    @Getter
    @JsonProperty("startContractTime")
    private Long startContractTime	;

    /**
     * 合同结束时间
     */
    @Getter
    @JsonProperty("endContractTime")
    private Long endContractTime	;

    /**
     * 合同类型
     */
    @Getter
    @JsonProperty("contractType")
    private String contractType	;

    /**
     * 归档时间
     */
    @Getter
    @JsonProperty("archiveTime")
    private Long archiveTime	;

    /**
     * 最后修改人
     */
    @Getter
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId	;

    /**
     * 最后修改时间
     */
    @Getter
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime	;

    /**
     * 创建人
     */
    @Getter
    @JsonProperty("creatorUserId")
    private String creatorUserId	;

    /**
     * 创建时间
     */
    @Getter
    @JsonProperty("creatorTime")
    private Long creatorTime	;

    /**
     * 有效标志
     */
    @Getter
    @JsonProperty("enableMark")
    private String enableMark	;

    /**
     * 收款总金额
     */
    @Getter
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;

    /**
     * 销售员
     */
    @Getter
    @JsonProperty("salesPerson")
    private String salesPerson	;

    /**
     * 累计已付款金额
     */
    @Getter
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;

    /**
     * 未付款金额
     */
    @Getter
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;



    @Getter
    private RkContractProjectListVO projectList;
    /**
     *     回款计划
     */
    @Getter
    private List< RkContractPaymentVO> paymentList;

    /**
     *     关联合同
     */
    @Getter
    private List<RkContractVo> contractList;


    /**
     *     付款方式结构
     */
    @Getter
    private List< RkContractPaymentVO> paymentMethodList;

    /**
     * 附件
     */
    @Getter
    private List<RkAttachmentUpForm> attachmentList;




    /**
     * 采购申请明细
     */
    @Getter
    private  List<RkpurchaseapplydetaillistEntity> purchaseApplyList;

    /**
     * 税率列表
     */
    @Getter
    private List<RkContractTaxUpForm> taxList;


    /**
     * 管理员类型
     */
    @Getter
    @JsonProperty("managerType")
    private String managerType	;

    /**
     * 采购合同id
     */
    @Getter
    @JsonProperty("procureId")
    private String procureId	;

    /**
     * Stores the identifier exactly as given, with no format or null check. It is separate from
     * procureId, and setting one never changes the other.
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later changes to that map or its lists
     * show up in this form.
     */
    public void setCandidateList(Map<String, List<String>> candidateList) {
        this.candidateList = candidateList;
    }

    @JsonProperty("procureName")
    public void setProcureName(String procureName) {
        this.procureName = procureName;
    }

    @JsonProperty("procureCode")
    public void setProcureCode(String procureCode) {
        this.procureCode = procureCode;
    }

    @JsonProperty("supplierName")
    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    @JsonProperty("stampType")
    public void setStampType(String stampType) {
        this.stampType = stampType;
    }

    @JsonProperty("projectId")
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @JsonProperty("projectManager")
    public void setProjectManager(String projectManager) {
        this.projectManager = projectManager;
    }

    /**
     * Codes and their display names, such as stampType and stampTypeName, are independent fields;
     * nothing keeps a name in step with its code, so a caller that changes one must set the other
     * too.
     */
    @JsonProperty("stampTypeName")
    public void setStampTypeName(String stampTypeName) {
        this.stampTypeName = stampTypeName;
    }

    @JsonProperty("procureStatus")
    public void setProcureStatus(String procureStatus) {
        this.procureStatus = procureStatus;
    }

    @JsonProperty("procureType")
    public void setProcureType(String procureType) {
        this.procureType = procureType;
    }

    @JsonProperty("companyId")
    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * The apply date is held as a Long number, not a date type, and a JSON null or a missing key
     * leaves it null; the contract start, end, archive, modify and creation times below work the
     * same way.
     */
    @JsonProperty("applyDate")
    public void setApplyDate(Long applyDate) {
        this.applyDate = applyDate;
    }

    @JsonProperty("applyId")
    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    @JsonProperty("applyName")
    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    @JsonProperty("applyDepartment")
    public void setApplyDepartment(String applyDepartment) {
        this.applyDepartment = applyDepartment;
    }

    /**
     * The department name is not looked up from applyDepartment; both values come from the request
     * as sent.
     */
    @JsonProperty("applyDepartmentName")
    public void setApplyDepartmentName(String applyDepartmentName) {
        this.applyDepartmentName = applyDepartmentName;
    }
    @JsonProperty("applyDepartmentOne")
    public void setApplyDepartmentOne(String applyDepartmentOne) {
        this.applyDepartmentOne = applyDepartmentOne;
    }

    @JsonProperty("applyDepartmentOneName")
    public void setApplyDepartmentOneName(String applyDepartmentOneName) {
        this.applyDepartmentOneName = applyDepartmentOneName;
    }

    /**
     * The JSON key here is applyOrganizeIdTree, not the Java name applyDepartmentTree, because
     * both the field and this setter use that key; clients must send it under that name and will
     * read it back under that name. The list reference is stored without copying.
     */
    @JsonProperty("applyOrganizeIdTree")
    public void setApplyDepartmentTree(List<String> applyDepartmentTree) {
        this.applyDepartmentTree = applyDepartmentTree;
    }
    /**
     * The tree names arrive as one String while the tree ids above are a List, and nothing here
     * joins or splits one to match the other.
     */
    @JsonProperty("applyDepartmentTreeName")
    public void setApplyDepartmentTreeName(String applyDepartmentTreeName) {
        this.applyDepartmentTreeName = applyDepartmentTreeName;
    }
    @JsonProperty("supplierId")
    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    @JsonProperty("supplierBank")
    public void setSupplierBank(String supplierBank) {
        this.supplierBank = supplierBank;
    }

    @JsonProperty("supplierAccount")
    public void setSupplierAccount(String supplierAccount) {
        this.supplierAccount = supplierAccount;
    }

    /**
     * BigDecimal keeps decimal amounts exact when they are combined, for example 0.1 added to 0.2
     * with BigDecimal.add gives exactly 0.3. Nothing compares this value with procureAmountBig or
     * with the detail rows in purchaseApplyList.
     */
    @JsonProperty("procureAmount")
    public void setProcureAmount(BigDecimal procureAmount) {
        this.procureAmount = procureAmount;
    }

    /**
     * The amount in words is a separate String; setting procureAmount does not update it, so the
     * two can disagree unless the caller sets both.
     */
    @JsonProperty("procureAmountBig")
    public void setProcureAmountBig(String procureAmountBig) {
        this.procureAmountBig = procureAmountBig;
    }

    @JsonProperty("invoiceType")
    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }
    @JsonProperty("invoiceTypeName")
    public void setInvoiceTypeName(String invoiceTypeName) {
        this.invoiceTypeName = invoiceTypeName;
    }
    /**
     * The tax rate is kept as text, so any arithmetic with it needs parsing into a number first,
     * and non-numeric text would fail at that point rather than here.
     */
    @JsonProperty("invoiceTax")
    public void setInvoiceTax(String invoiceTax) {
        this.invoiceTax = invoiceTax;
    }
    @JsonProperty("invoiceTaxName")
    public void setInvoiceTaxName(String invoiceTaxName) {
        this.invoiceTaxName = invoiceTaxName;
    }

    /**
     * An Integer rather than a boolean, so it can also be null when the key is absent; the class
     * places no limit on which numbers it holds.
     */
    @JsonProperty("isMoreTax")
    public void setIsMoreTax(Integer isMoreTax) {
        this.isMoreTax = isMoreTax;
    }

    /**
     * Holds JSON text as an ordinary String. Nothing here parses it or checks it against
     * paymentList or paymentMethodList.
     */
    @JsonProperty("paymentJson")
    public void setPaymentJson(String paymentJson) {
        this.paymentJson = paymentJson;
    }

    @JsonProperty("paymentDescription")
    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    @JsonProperty("paymentMethod")
    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }
    @JsonProperty("paymentMethodType")
    public void setPaymentMethodType(String paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * Warranty and delivery time are whole numbers with no unit in their type, and both stay null
     * when not sent.
     */
    @JsonProperty("warranty")
    public void setWarranty(Integer warranty) {
        this.warranty = warranty;
    }

    @JsonProperty("deliveryTime")
    public void setDeliveryTime(Integer deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    @JsonProperty("contractCode")
    public void setContractCode(String contractCode) {
        this.contractCode = contractCode;
    }

    @JsonProperty("customerId")
    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    @JsonProperty("customerAddress")
    public void setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
    }

    @JsonProperty("customerAddressName")
    public void setCustomerAddressName(String customerAddressName) {
        this.customerAddressName = customerAddressName;
    }

    @JsonProperty("customerRegion")
    public void setCustomerRegion(String customerRegion) {
        this.customerRegion = customerRegion;
    }
    @JsonProperty("customerRegionName")
    public void setCustomerRegionName(String customerRegionName) {
        this.customerRegionName = customerRegionName;
    }
    @JsonProperty("customerProv")
    public void setCustomerProv(String customerProv) {
        this.customerProv = customerProv;
    }
    @JsonProperty("customerProvName")
    public void setCustomerProvName(String customerProvName) {
        this.customerProvName = customerProvName;
    }

    @JsonProperty("customerCity")
    public void setCustomerCity(String customerCity) {
        this.customerCity = customerCity;
    }

    @JsonProperty("customerCityName")
    public void setCustomerCityName(String customerCityName) {
        this.customerCityName = customerCityName;
    }
    @JsonProperty("contractName")
    public void setContractName(String contractName) {
        this.contractName = contractName;
    }
    /**
     * Unlike the BigDecimal amounts, the contract amount is a String, so comparing it with
     * procureAmount first needs new BigDecimal(contractAmount), which throws NumberFormatException
     * on non-numeric text.
     */
    @JsonProperty("contractAmount")
    public void setContractAmount(String contractAmount) {
        this.contractAmount = contractAmount;
    }
    @JsonProperty("salerId")
    public void setSalerId(String salerId) {
        this.salerId = salerId;
    }

    @JsonProperty("salerName")
    public void setSalerName(String salerName) {
        this.salerName = salerName;
    }

    /**
     * The setters accept any start and end values, including nulls; nothing here checks that
     * startContractTime comes before endContractTime.
     */
    @JsonProperty("startContractTime")
    public void setStartContractTime(Long startContractTime) {
        this.startContractTime = startContractTime;
    }

    @JsonProperty("endContractTime")
    public void setEndContractTime(Long endContractTime) {
        this.endContractTime = endContractTime;
    }

    @JsonProperty("contractType")
    public void setContractType(String contractType) {
        this.contractType = contractType;
    }

    @JsonProperty("archiveTime")
    public void setArchiveTime(Long archiveTime) {
        this.archiveTime = archiveTime;
    }

    @JsonProperty("lastModifyUserId")
    public void setLastModifyUserId(String lastModifyUserId) {
        this.lastModifyUserId = lastModifyUserId;
    }

    @JsonProperty("lastModifyTime")
    public void setLastModifyTime(Long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @JsonProperty("creatorUserId")
    public void setCreatorUserId(String creatorUserId) {
        this.creatorUserId = creatorUserId;
    }

    @JsonProperty("creatorTime")
    public void setCreatorTime(Long creatorTime) {
        this.creatorTime = creatorTime;
    }

    @JsonProperty("enableMark")
    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }
    /**
     * The collection total, the accumulated paid amount and the unpaid amount are each set on
     * their own, and the class never derives one from the others, so they stay as the caller sent
     * them even if they disagree.
     */
    @JsonProperty("totalCollectionAmount")
    public void setTotalCollectionAmount(BigDecimal totalCollectionAmount) {
        this.totalCollectionAmount = totalCollectionAmount;
    }
    @JsonProperty("salesPerson")
    public void setSalesPerson(String salesPerson) {
        this.salesPerson = salesPerson;
    }
    @JsonProperty("accumulatePaymentAmount")
    public void setAccumulatePaymentAmount(BigDecimal accumulatePaymentAmount) {
        this.accumulatePaymentAmount = accumulatePaymentAmount;
    }
    @JsonProperty("notPaymentAmount")
    public void setNotPaymentAmount(BigDecimal notPaymentAmount) {
        this.notPaymentAmount = notPaymentAmount;
    }

    /**
     * Stores the single project object by reference, so changes the caller makes to it later are
     * seen through this form.
     */
    public void setProjectList(RkContractProjectListVO projectList) {
        this.projectList = projectList;
    }
    /**
     * Has the same element type as paymentMethodList but is a separate list; filling one leaves
     * the other as it was, null if never set.
     */
    public void setPaymentList(List<RkContractPaymentVO> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * Related contracts are stored as the caller's list; a null list and an empty list both pass
     * through, and they stay distinguishable to any code that reads them.
     */
    public void setContractList(List<RkContractVo> contractList) {
        this.contractList = contractList;
    }

    public void setPaymentMethodList(List<RkContractPaymentVO> paymentMethodList) {
        this.paymentMethodList = paymentMethodList;
    }

    /**
     * Attachment forms are kept as given, with no check on their count or contents.
     */
    public void setAttachmentList(List<RkAttachmentUpForm> attachmentList) {
        this.attachmentList = attachmentList;
    }


    /**
     * The detail rows are RkpurchaseapplydetaillistEntity instances held directly, so the shape of
     * that type is also the shape of this part of the request.
     */
    public void setPurchaseApplyList(List<RkpurchaseapplydetaillistEntity> purchaseApplyList) {
        this.purchaseApplyList = purchaseApplyList;
    }

    /**
     * The tax rows are stored as given; nothing here checks them against invoiceTax or isMoreTax.
     */
    public void setTaxList(List<RkContractTaxUpForm> taxList) {
        this.taxList = taxList;
    }
    /**
     * The manager type is plain text and is not checked against any set of values.
     */
    @JsonProperty("managerType")
    public void setManagerType(String managerType) {
        this.managerType = managerType;
    }

    /**
     * Stores the procurement id separately from id; the two may hold different values, and neither
     * setter touches the other field.
     */
    @JsonProperty("procureId")
    public void setProcureId(String procureId) {
        this.procureId = procureId;
    }
}
