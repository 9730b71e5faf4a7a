/*
 * Carries the detail view of a contract-linked project as a flat bean for JSON: identity, staffing
 * and departments, contract and customer amounts, approval-flow ids and states, schedule, warranty
 * periods, attachments and purchase plans. Lombok @Data supplies the accessors, so Jackson reads
 * and writes each field through them; @JsonProperty pins a key, and unannotated fields fall back
 * to the bean-property name, which here is the same text. The class holds no logic: which fields
 * are filled, and how codes, ratios and name fields match their id fields, is decided by whoever
 * populates it. Dates come in two shapes: java.util.Date fields formatted as GMT+8 strings, and
 * Long timestamp fields written as plain numbers.
 */
package com.zenrelix.contract.model.rkcontractproject;

import cn.hutool.core.util.DesensitizedUtil;

import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.crm.util.Sensitive;
import com.zenrelix.purchase.model.oaPurchasePlan.OaPurchasePlanListVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Lombok generates getters, setters, toString and field-by-field equals/hashCode; both list fields
 * take part, so two instances are equal only when their attachment and purchase-plan lists are
 * equal element by element.
 */
@Data
public class RkContractProjectInfoVO {
    /**
     * Record key of this view; it is a separate field from projectId further down, so filling one
     * leaves the other null.
     */
    @JsonProperty("id")
    private String id;

    /**
     * 项目启动申请id
     */
    @JsonProperty("startWorkApplyId")
    private String startWorkApplyId;
    /**
     * 项目启动申请审批状态：0-待提交；1-待审核2-审批中 3-审批通过 4-审批不通过；5-撤销；6-作废
     */
    @JsonProperty("startWorkApplyState")
    private Integer startWorkApplyState;
    /**
     * 标记类型:1-正常，2-质保，3-预警，4-无效
     */
    @JsonProperty("markType")
    private String markType;
    /**
     * 标记说明
     */
    @JsonProperty("markDescription")
    private String markDescription;
    /**
     * 无效原因
     */
    @JsonProperty("invalidRemark")
    private String invalidRemark;
    /**
     * 条线经理分配派工方式
     */
    @JsonProperty("manageSendType")
    private String manageSendType;
    /**
     * 项目性质
     */
    @JsonProperty("projectTypeManage")
    private String projectTypeManage;
    /**
     * 实施项目收入类型：0-实施项目-劳务  1-实施项目-固定金额
     */
    @JsonProperty("projectIncomeType")
    private String projectIncomeType;
    /**
     * 实施项目收入类型描述
     */
    @JsonProperty("projectIncomeTypeName")
    private String projectIncomeTypeName;
    /**
     * 项目组成员
     */
    @JsonProperty("projectTeamMember")
    private String projectTeamMember;
    /**
     * 项目组部门
     */
    @JsonProperty("projectTeamDepartment")
    private String projectTeamDepartment;
    /**
     * 预计工时
     */
    @JsonProperty("predictManHour")
    private Integer predictManHour;
    /**
     * 预计工时成本
     */
    @JsonProperty("predictCost")
    private BigDecimal predictCost;
    /**
     * 风险等级
     */
    @JsonProperty("sendType")
    private String sendType;
    /**
     * 执行经理
     */
    @JsonProperty("afterSaleExecuteUser")
    private String afterSaleExecuteUser;

    private String afterSaleExecuteUserName;

    /**
     * 执行经理助理
     */
    @JsonProperty("afterSaleExecuteAssistantsUser")
    private String afterSaleExecuteAssistantsUser;

    /**
     * Display-name companion of afterSaleExecuteAssistantsUser, serialized through its getter like
     * the other unannotated name fields.
     */
    private String afterSaleExecuteAssistantsUserName;

    /**
     *售后项目负责人
     */
    @JsonProperty("afterSaleHeader")
    private String afterSaleHeader;

    /**
     * Name companion of afterSaleHeader; nothing in this class derives it from the id.
     */
    private String afterSaleHeaderName;
    /**
     *售后项目经理
     */
    @JsonProperty("afterSalesManager")
    private String afterSalesManager;
    /**
     * 售后项目经理名称
     */
    @JsonProperty("afterSalesManagerName")
    private String afterSalesManagerName;
    /**
     *售后项目经理助理
     */
    @JsonProperty("afterSalesAssistant")
    private String afterSalesAssistant;

    /**
     * Name companion of afterSalesAssistant, set independently of it.
     */
    private String afterSalesAssistantName;

    /**
     * 售后执行经理部门
     */
    @JsonProperty("executeUserDepartment")
    private String executeUserDepartment;
    /**
     * Pairs with executeUserDepartment; the two strings are filled separately.
     */
    private String executeUserDepartmentName;//部门名称
    /**
     * 售后执行经理助理部门
     */
    @JsonProperty("executeAssistantsUserDepartment")
    private String executeAssistantsUserDepartment;
    /**
     * Pairs with executeAssistantsUserDepartment, filled separately.
     */
    private String executeAssistantsUserDepartmentName;//部门名称

    /**
     * 确认信息以确认人填写的为准
     */
    @JsonProperty("sureIncome")
    private String sureIncome;
    /**
     * 整包比例
     */
    @JsonProperty("proportion")
    private BigDecimal proportion;

    /**
     * Typed BigDecimal despite the Name suffix, so it holds a number rather than a label, set
     * independently of proportion.
     */
    private BigDecimal proportionName;

    /**
     * 附件集合
     */
    @JsonProperty("attachmentList")
    private List<RkAttachmentEntity> attachmentList;

    /**
     * 项目费用
     */
    @Sensitive(type = DesensitizedUtil.DesensitizedType.PASSWORD)
    @JsonProperty("projectCost")
    private BigDecimal projectCost;

    /**
     * Also a BigDecimal rather than text, written under projectCostName through its getter.
     */
    private BigDecimal projectCostName;
    /**
     * 项目编号
     */
    @JsonProperty("projectCode")
    private String projectCode;
    /**
     * 已开票金额
     */
    @JsonProperty("invoiceAmount")
    private BigDecimal invoiceAmount;
    /**
     * 已回款金额
     */
    @JsonProperty("returnAmount")
    private BigDecimal returnAmount;

    /**
     * 备注
     */
    @JsonProperty("remark")
    private String remark;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 项目状态
     */
    @JsonProperty("state")
    private String state;

    //*项目状态编码*/
    @JsonProperty("stateCode")
    private String stateCode;
    /**
     * 售前部门
     */
    @JsonProperty("departmentOne")
    private String departmentOne;
    /**
     * 项目性质
     */
    @JsonProperty("projectNature")
    private String projectNature;
    /**
     * 项目负责人
     */
    @JsonProperty("projectHeader")
    private String projectHeader;
    /**
     * Id behind the projectHeader value; the key projectHeaderId comes from the getter name.
     */
    private String projectHeaderId;
    /**
     * 执行经理
     */
    @JsonProperty("executeUser")
    private String executeUser;
    /**
     * 执行经理助理
     */
    @JsonProperty("executeAssistantsUser")
    private String executeAssistantsUser;
    @JsonProperty("executeAssistantsUserId")
    private String executeAssistantsUserId;
    /**
     * 执行经理部门
     */
    @JsonProperty("executeUserCode")
    private String executeUserCode;

    /**
     * 项目的区域负责人
     */
    @JsonProperty("regionalHead")
    private String regionalHead;

    /**
     * Id behind regionalHead, serialized through its getter.
     */
    private String regionalHeadId;

    /**
     * 项目原项目区域
     */
    private String oldRegionHeader;
    /**
     * 所属区域
     */
    @JsonProperty("assistantsUser")
    private String assistantsUser;

    /**
     * Id behind assistantsUser; like the other id/name pairs, nothing keeps the two in step.
     */
    private String assistantsUserId;
    /**
     * 临近日期
     */
    @JsonProperty("approachDate")
    private Long approachDate;
    /**
     * 收入类型
     */
    @JsonProperty("incomeType")
    private String incomeType;
    /**
     * 税率
     */
    @JsonProperty("taxRate")
    private String taxRate;
    /**
     * 计划开始时间
     */
    @JsonProperty("planStartDate")
    private Long planStartDate;
    /**
     * 计划结束时间
     */
    @JsonProperty("planEndDate")
    private Long planEndDate;
    /**
     * 周期
     */
    @JsonProperty("durationDays")
    private String durationDays;
    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;
    /**
     * 验收时间
     */
    @JsonProperty("acceptanceTime")
    private Long acceptanceTime;
    /**
     * 验收人
     */
    @JsonProperty("acceptedBy")
    private String acceptedBy;
    /**
     * 验收部门
     */
    @JsonProperty("acceptedDeparment")
    private String acceptedDeparment;

    /**
     * 是否验收报告
     */
    @JsonProperty("isAcceptance")
    private String isAcceptance;

    /**
     * 合同编码
     */
    @JsonProperty("contractCode")
    private String contractCode;
    /**
     * 合同类型
     */
    @JsonProperty("contractType")
    private String contractType;
    /**
     * 合同额
     */
    @Sensitive(type = DesensitizedUtil.DesensitizedType.PASSWORD)
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /**
     * 总代理商名称
     */
    @JsonProperty("agentName")
    private String agentName;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
    /**
     * 合同名称
     */
    @JsonProperty("contractName")
    private String contractName;
    /**
     * 是否有代理商：0-无，1-有
     */
    @JsonProperty("isAgent")
    private Integer isAgent;
    /**
     * 代理商id
     */
    @JsonProperty("agentId")
    private String agentId;
    /**
     * 产品名称
     */
    @JsonProperty("productName")
    private String productName;
    /**
     * 项目金额
     */
    @JsonProperty("projectAmount")
    private BigDecimal projectAmount;
    /**
     * 项目金额占比
     */
    @JsonProperty("projectRatio")
    private BigDecimal projectRatio;
    /**
     * 已回款金额
     */
    @JsonProperty("receivedAmount")
    private BigDecimal receivedAmount;
    /**
     * 回款占比(回款金额/合同额）
     */
    @JsonProperty("receivedRatio")
    private BigDecimal receivedRatio;
    /**
     * 回款占比标记：1-占比小于10% 0-占比大于10%
     */
    @JsonProperty("receivedState")
    private Integer receivedState;
    /**
     * 销售员
     */
    @JsonProperty("saler")
    private String saler;
    /**
     * 销售员id
     */
    @JsonProperty("salerId")
    private String salerId;

    /**
     * saler, salerId and salerName are three independent strings, so setting one leaves the others
     * as they were.
     */
    @JsonProperty("salerName")
    private String salerName;
    /**
     * 销售部门
     */
    @JsonProperty("saleDepartment")
    private String saleDepartment;
    /**
     * 部门
     */
    @JsonProperty("department")
    private String department;
    /**
     * 合同id
     */
    @JsonProperty("contractId")
    private String contractId;
    /**
     * 客户id
     */
    @JsonProperty("customerId")
    private String customerId;
    /**项目启动申请ID*/
    @JsonProperty("startApplyId")
    private String startApplyId;
    /**项目验收申请id*/
    @JsonProperty("acceptApplyId")
    private String acceptApplyId;
    /**项目转移申请id*/
    @JsonProperty("transferApplyId")
    private String transferApplyId;
    /**变更项目负责人申请id*/
    @JsonProperty("changeHeaderApplyId")
    private String changeHeaderApplyId;
    /**撤销验收原因*/
    @JsonProperty("acceptRemark")
    private String acceptRemark;
    /**法人主体公司id*/
    @JsonProperty("companyId")
    private String companyId;
    /**项目启动申请，审批状态*/
    @JsonProperty("flowStartApplyState")
    private Integer flowStartApplyState;
    /**变更项目负责人审批状态*/
    @JsonProperty("flowChangeHeaderApplyState")
    private Integer flowChangeHeaderApplyState;
    /**项目验收审批状态*/
    @JsonProperty("flowAcceptApplyState")
    private Integer flowAcceptApplyState;
    /**项目转移审批状态*/
    @JsonProperty("flowTransferApplyState")
    private Integer flowTransferApplyState;
    /**项目计划进度*/
    @JsonProperty("projectPlanRatio")
    private Integer projectPlanRatio;

    /**
     * Written and read as yyyy-MM-dd in GMT+8, so the time of day is dropped and the day shown is
     * the UTC+8 calendar day: an instant at 20:00 UTC is written as the following date.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actualStartDate")
    private Date actualStartDate;
    /**
     * Same day-only GMT+8 format; a parsed value lands at 00:00 GMT+8, which is 16:00 UTC on the
     * previous day.
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("actualEndDate")
    private Date actualEndDate;

    /**
     * Keeps time to the second in GMT+8; milliseconds are lost on output.
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("authorizedTime")
    private Date authorizedTime;

    /**
     * Id of the authorizing user; paired with authorizedUserName but set separately.
     */
    @JsonProperty("authorizedUser")
    private String authorizedUser;

    /**
     * Display name for authorizedUser.
     */
    @JsonProperty("authorizedUserName")
    private String authorizedUserName;
    /**实际工期*/
    @JsonProperty("actualDays")
    private Integer actualDays;

    /**变更项目计划申请id*/
    @JsonProperty("changePlanApplyId")
    private String changePlanApplyId;

    /**
     * Integer, so null means no plan-change approval state is recorded, distinct from any state
     * code.
     */
    @JsonProperty("flowChangePlanApplyState")
    private Integer flowChangePlanApplyState;

    /**
     * Id of the authorization approval whose state is in authorizationApplyState.
     */
    @JsonProperty("authorizationApplyId")
    private String authorizationApplyId;

    /**
     * Nullable like the other flow states.
     */
    @JsonProperty("authorizationApplyState")
    private Integer authorizationApplyState;

    /**
     * Id of the stop approval whose state follows.
     */
    @JsonProperty("stopApplyId")
    private String stopApplyId;

    /**
     * Null when no stop approval state is set.
     */
    @JsonProperty("stopApplyState")
    private Integer stopApplyState;

    /**
     * Primitive boolean starting at false, so it is never null and a JSON body without havePlan
     * leaves it false; Lombok names the getter isHavePlan, and the annotation keeps the key
     * havePlan.
     */
    @JsonProperty("havePlan")
    private boolean havePlan = false;//状态是否可以变更项目计划


    /**
     * Subsidiary id; subsidiaryName beside it is filled separately.
     */
    @JsonProperty("subsidiary")
    private String subsidiary;

    @JsonProperty("subsidiaryName")
    private String subsidiaryName;//分公司名称


    /**
     * Free text, not an enum, so any string passes through; noContractId below is set alongside it
     * for projects without a contract.
     */
    @JsonProperty("projectType")
    private String projectType;//项目类型。一般、代理商、商机
    //无合同项目id
    @JsonProperty("noContractId")
    private String noContractId;//无合同项目id

    /**
     * Id of the product on a project without a contract; jcProductName is its separately filled
     * label.
     */
    @JsonProperty("jcProductId")
    private String jcProductId;//无合同项目-新自研产品id

    @JsonProperty("jcProductName")
    private String jcProductName;//无合同项目-新自研产品名称

    /**
     * Name used for projects without a contract, distinct from projectName.
     */
    @JsonProperty("projectNameByProduct")
    private String projectNameByProduct;//无合同项目名称


    /**
     * Joined into one string; a caller splits on commas to get the parts.
     */
    @JsonProperty("authorizationModule")
    private String authorizationModule;//授权模块，可能多个，逗号分隔
    /**
     * Comma-separated like authorizationModule; nothing here keeps the two lists the same length
     * or order.
     */
    @JsonProperty("authorizationModuleIds")
    private String authorizationModuleIds;//授权模块ids，可能多个，逗号分隔

    @JsonProperty("copyrightName")
    private String copyrightName;//开发者名称
    @JsonProperty("copyrightId")
    private String copyrightId;//开发者id
    @JsonProperty("copyrightAmount")
    private BigDecimal copyrightAmount;//开发者金额

    /**
     * Status codes are held as a String, so compare with "0", "1" or "2", not integers.
     */
    @JsonProperty("performStatus")
    private String performStatus;//是否履约：0-继续履约，1-暂停履约，2-终止履约

    /**
     * Label for performStatus; not derived from the code here.
     */
    @JsonProperty("performStatusName")
    private String performStatusName;//是否履约名称

    @JsonProperty("hardSalePrice")
    private BigDecimal hardSalePrice;// 硬件销售价格

    /**
     * Plain string passed through as-is; this class neither checks nor combines it with
     * publicKeyB.
     */
    @JsonProperty("publicKeyA")
    private String publicKeyA;

    @JsonProperty("publicKeyB")
    private String publicKeyB;

    /**
     * Status kept as a String code, as with performStatus.
     */
    @JsonProperty("confirmIncomeStatus")
    private String confirmIncomeStatus;//确认收入状态 0等待提交审批，1审批中
    /**
     * A running total up to and including the current confirmation, not the amount of this one
     * alone.
     */
    @JsonProperty("allConfirmIncome")
    private BigDecimal allConfirmIncome;//本次及本次之前累计确认收入金额
    @JsonProperty("confirmIncomeDate")
    private Long confirmIncomeDate;//最近一次确认收入时间,yyyy-MM-dd HH:mm:ss时间戳

    /**
     * Distinct from id at the top; both are serialized, so a reader must know which one the
     * populating code fills.
     */
    @JsonProperty("projectId")
    private String projectId;//项目ID

    @JsonProperty("businessAmount")
    private BigDecimal businessAmount;//商业金额

    /**
     * Separate from businessAmount; no sum or link between them is computed here.
     */
    @JsonProperty("mentionAmount")
    private BigDecimal mentionAmount;//合并金额

    /**
     * Integer, so null means unknown, distinct from 0.
     */
    @JsonProperty("warranty")
    private Integer warranty;//是否质保期：1是 0否

    /**
     * Long timestamp like the others, with no check that start precedes warrantyEndDate.
     */
    @JsonProperty("warrantyStartDate")
    private Long warrantyStartDate;//质保开始日期,yyyy-MM-dd HH:mm:ss时间戳
    @JsonProperty("warrantyEndDate")
    private Long warrantyEndDate;//质保结束日期,yyyy-MM-dd HH:mm:ss时间戳
    /**
     * Renewal period start; like warranty dates it is a raw number in JSON.
     */
    @JsonProperty("maintenanceStartDate")
    private Long maintenanceStartDate;//续保开始日期,yyyy-MM-dd HH:mm:ss时间戳
    /**
     * Nothing here checks that the renewal end follows its start or the warranty end.
     */
    @JsonProperty("maintenanceEndDate")
    private Long maintenanceEndDate;//续保结束日期,yyyy-MM-dd HH:mm:ss时间戳


    /**
     * 项目采购计划
     */
    @JsonProperty("purchasePlanList")
    private List<OaPurchasePlanListVO> purchasePlanList;
}
