/*
 * Carries the request body for creating or updating a procurement contract that goes through a
 * workflow task. It inherits the flow-task fields from FlowTaskRequest and adds contract header
 * data, party details, invoice and payment terms, audit stamps and nested lists of projects,
 * payments, attachments, purchase-apply lines and tax rows. Lombok generates the accessors.
 * Jackson maps each JSON key named in @JsonProperty onto its field, or uses the field name where
 * no annotation is given. The class holds no logic; callers fill and read it only through the
 * generated getters and setters.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkattachment.RkAttachmentUpForm;
import com.zenrelix.contract.model.rkcontract.RkContractPaymentVO;
import com.zenrelix.contract.model.rkcontractproject.RkContractProjectListVO;
import com.zenrelix.contract.model.rkcontracttax.RkContractTaxUpForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
public class RkContractProcureUpForm extends FlowTaskRequest {

    private String id;
    /**
     * 审批人
     */
    private Map<String, List<String>> candidateList;
    //采购合同名称
    @JsonProperty("procureName")
    private String procureName;
    //采购合同编号
    @JsonProperty("procureCode")
    private String procureCode;
    //供应商名称
    @JsonProperty("supplierName")
    private String supplierName;
    //章类型:1-公司，2-财务，3-法人代表，4-合同
    @JsonProperty("stampType")
    private String stampType;
    //项目编号
    @JsonProperty("projectId")
    private String projectId;
    //项目经理
    @JsonProperty("projectManager")
    private String projectManager;
    //章类型名称
    @JsonProperty("stampTypeName")
    private String stampTypeName;
    //合同签订状态：1-已签署，2-执行中，3-已退货
    @JsonProperty("procureStatus")
    private String procureStatus;
    //细分流程:1-协议采购、2-询比价采购、3-公开招标
    @JsonProperty("procureType")
    private String procureType;
    //所属组织|所属子公司主体
    @JsonProperty("companyId")
    private String companyId;
    //申请日期
    @JsonProperty("applyDate")
    private Long applyDate;
    //申请人|采购申请人|法务申请人
    @JsonProperty("applyId")
    private String applyId;
    //申请人名称
    @JsonProperty("applyName")
    private String applyName;
    //申请部门|部门
    @JsonProperty("applyDepartment")
    private String applyDepartment;
    /**
     * Display name stored next to applyDepartment as a separate string; nothing in this form keeps
     * the id and the name consistent.
     */
    @JsonProperty("applyDepartmentName")
    private String applyDepartmentName;
    //所属部门|采购部门
    @JsonProperty("applyDepartmentOne")
    private String applyDepartmentOne;
    @JsonProperty("applyDepartmentOneName")
    private String applyDepartmentOneName;
    /**
     * The JSON key differs from the field name: clients send "applyOrganizeIdTree" and the value
     * lands in applyDepartmentTree. Renaming the field leaves the wire format unchanged, but
     * editing the annotation breaks existing clients.
     */
    @JsonProperty("applyOrganizeIdTree")
    private List<String> applyDepartmentTree;
    @JsonProperty("applyDepartmentTreeName")
    private String applyDepartmentTreeName;
    //供应商|合同相对方
    @JsonProperty("supplierId")
    private String supplierId;
    //供应商开户行|合同相对方
    @JsonProperty("supplierBank")
    private String supplierBank;
    //供应商银行账号|合同相对方
    @JsonProperty("supplierAccount")
    private String supplierAccount;
    //采购金额|法务合同金额|法务合同金额
    @JsonProperty("procureAmount")
    private BigDecimal procureAmount;
    //采购金额（大写）|法务合同金额大写
    @JsonProperty("procureAmountBig")
    private String procureAmountBig;
    //发票类型：1-增票、2-普票、3-类型
    @JsonProperty("invoiceType")
    private String invoiceType;
    /**
     * Name carried beside invoiceType, as invoiceTaxName is beside invoiceTax; code and name
     * arrive as independent strings.
     */
    @JsonProperty("invoiceTypeName")
    private String invoiceTypeName;
    //发票税率|票据税率|法务票据税率
    @JsonProperty("invoiceTax")
    private String invoiceTax;
    @JsonProperty("invoiceTaxName")
    private String invoiceTaxName;
    /**
     * 是否只开一张票|否
     */
    @JsonProperty("isMoreTax")
    private Integer isMoreTax;
    //发票金额json|法务发票金额
    @JsonProperty("paymentJson")
    private String paymentJson;
    //账期说明|法务账期说明
    @JsonProperty("paymentDescription")
    private String paymentDescription;
    //付款方式|法务付款方式
    @JsonProperty("paymentMethod")
    private String paymentMethod;
    /**
     * Travels independently of paymentMethod; the form keeps both strings without relating them.
     */
    @JsonProperty("paymentMethodType")
    private String paymentMethodType;
    //质保时间|法务质保时间
    @JsonProperty("warranty")
    private Integer warranty;
    //交货时间|交货时间/法务交货时间
    @JsonProperty("deliveryTime")
    private Integer deliveryTime;
    //合同编号|法务合同编号
    @JsonProperty("contractCode")
    private String contractCode;
    //我司签约主体
    @JsonProperty("customerId")
    private String customerId;
    /**
     * The customer location fields come in code/name pairs for address, region, province and city,
     * each name stored beside its code.
     */
    @JsonProperty("customerAddress")
    private String customerAddress;
    @JsonProperty("customerAddressName")
    private String customerAddressName;
    @JsonProperty("customerRegion")
    private String customerRegion;
    @JsonProperty("customerRegionName")
    private String customerRegionName;
    @JsonProperty("customerProv")
    private String customerProv;
    @JsonProperty("customerProvName")
    private String customerProvName;
    @JsonProperty("customerCity")
    private String customerCity;
    @JsonProperty("customerCityName")
    private String customerCityName;
    //合同名称
    @JsonProperty("contractName")
    private String contractName;
    //合同金额
    @JsonProperty("contractAmount")
    private String contractAmount;
    //销售人员
    @JsonProperty("salerId")
    private String salerId;
    /**
     * Name paired with salerId; both strings are set separately by the sender.
     */
    @JsonProperty("salerName")
    private String salerName;
    //生效日期
    @JsonProperty("startContractTime")
    private Long startContractTime;
    //终止日期
    @JsonProperty("endContractTime")
    private Long endContractTime;
    //合同类型 框架合同-"2", 普通合同-"1",其他-"3";
    @JsonProperty("contractType")
    private String contractType;
    //归档时间
    @JsonProperty("archiveTime")
    private Long archiveTime;
    //修改人id
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    //修改时间
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    //创建人id
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    //创建时间
    @JsonProperty("creatorTime")
    private Long creatorTime;
    //是否删除标记
    @JsonProperty("enableMark")
    private String enableMark;
    //累计应收
    @JsonProperty("totalCollectionAmount")
    private BigDecimal totalCollectionAmount;
    /**
     * Kept as a separate string from salerId and salerName; the form does not link the three.
     */
    @JsonProperty("salesPerson")
    private String salesPerson;
    //累计实付
    @JsonProperty("accumulatePaymentAmount")
    private BigDecimal accumulatePaymentAmount;
    //累计未付
    @JsonProperty("notPaymentAmount")
    private BigDecimal notPaymentAmount;
    /**
     * Despite its name this holds a single RkContractProjectListVO, so the JSON must supply an
     * object under "projectList", not an array.
     */
    private RkContractProjectListVO projectList;
    /**
     * Shares its element type RkContractPaymentVO with paymentMethodList, but each is bound under
     * its own key and kept as its own list.
     */
    private List<RkContractPaymentVO> paymentList;
    private List<RkContractVo> contractList;
    private List<RkContractPaymentVO> paymentMethodList;
    private List<RkAttachmentUpForm> attachmentList;
    /**
     * Purchase-apply lines use the entity class directly, so the expected JSON shape for each
     * element follows the fields of RkpurchaseapplydetaillistEntity.
     */
    private List<RkpurchaseapplydetaillistEntity> purchaseApplyList;
    private List<RkContractTaxUpForm> taxList;
    //项目类型|发运单类型
    @JsonProperty("managerType")
    private String managerType;
    //合同分类
    @JsonProperty("fileClassification")
    private String fileClassification;
    //合同分类
    @JsonProperty("fileClassificationName")
    private String fileClassificationName;
    //用章时间|日期
    @JsonProperty("archivedTime")
    private Date archivedTime;
    //合同级别
    @JsonProperty("contractLevel")
    private String contractLevel;
    //项目经理|项目负责人
    @JsonProperty("managerApplyUser")
    private String managerApplyUser;
    //销售部门
    @JsonProperty("salesDepartment")
    private String salesDepartment;
    //甲方-法定代表人
    @JsonProperty("partyA")
    private String partyA;
    //是否信任结算
    @JsonProperty("isTrustSettlement")
    private String isTrustSettlement;
    //内部合同编号
    @JsonProperty("internalContractId")
    private String internalContractId;
    //是否为内部合同|所属是否内部合同
    @JsonProperty("isInternalContract")
    private String isInternalContract;
    //内部合同备注
    @JsonProperty("internalContractRemarks")
    private String internalContractRemarks;
    //服务部门负责人
    @JsonProperty("serviceDepartmentManager")
    private String serviceDepartmentManager;
    /**
     * The JSON key is spelled exactly as the field, "interalContractApplyUser", so clients must
     * send that spelling for the value to bind.
     */
    @JsonProperty("interalContractApplyUser")
    private String interalContractApplyUser;
    //开始时间|服务开始时间
    @JsonProperty("serviceStartDate")
    private Date serviceStartDate;
    //结束时间|服务结束时间
    @JsonProperty("serviceEndDate")
    private Date serviceEndDate;
    //费用申请备注|申请备注
    @JsonProperty("applyRemarks")
    private String applyRemarks;
    //我司签约主体
    @JsonProperty("paymentCompanyId")
    private String paymentCompanyId;

}
