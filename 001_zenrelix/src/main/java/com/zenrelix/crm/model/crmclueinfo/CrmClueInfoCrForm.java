package com.zenrelix.crm.model.crmclueinfo;

import com.zenrelix.contract.model.rkattachment.RkAttachmentCrForm;
import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 *
 * 获取申请CR单表单结果集
 *
 */
@Data
public class CrmClueInfoCrForm extends FlowTaskRequest {
    /**
     * 流程参与对象
     */
    private Map<String,List<String>> candidateList;
    /** 项目名称 **/
    @JsonProperty("name")
    private String name;
    /** 项目来源 **/
    @JsonProperty("source")
    private String source;
    /** 客户类型  1 end 2 渠道商**/
    @JsonProperty("customerType")
    private String customerType;
    /** 客户/经销商 **/
    @JsonProperty("customerId")
    private String customerId;
    /** 客户/经销商名字 **/
    @JsonProperty("customerName")
    private String customerName;
    /** 客户联系人 **/
    @JsonProperty("customerContacts")
    private String customerContacts;
    /** 客户联系人电话 **/
    @JsonProperty("contactsPhone")
    private String contactsPhone;
    /** 地址 **/
    @JsonProperty("address")
    private String address;
    /** 购买的产品类型 **/
    @JsonProperty("productType")
    private String productType;
    /** 合同总金额 **/
    @JsonProperty("contractAmount")
    private BigDecimal contractAmount;
    /** 项目阶段 **/
    @JsonProperty("projectStages")
    private String projectStages;
    /** 主要竞争对手 **/
    @JsonProperty("competitor")
    private String competitor;
    /** 医院预算，商务团队填写 **/
    @JsonProperty("hospitalBudget")
    private BigDecimal hospitalBudget;
    /** 是否二次销售，商务团队填写 1 是 0 否 **/
    @JsonProperty("isSecondarySale")
    private String isSecondarySale;
    /** 投标/议标，1 投标 2 议标，商务团队填写 **/
    @JsonProperty("investWay")
    private String investWay;
    /** 商务负责人 **/
    @JsonProperty("agentName")
    private String agentName;
    /** 详细描述 **/
    @JsonProperty("description")
    private String description;
    /** 数字资料 **/
    @JsonProperty("attachmentList")
    private List<RkAttachmentCrForm> attachmentList;
    /** 您选择的添加信息有误。 **/
    @JsonProperty("tipMsg")
    private String tipMsg;
    /** 您选择的添加信息有误。可到下级客户审批信息中查看详情，并做相应调整。 **/
    @JsonProperty("tipReportingMsg")
    private String tipReportingMsg;
    /** 商机线索，如线索取消过报备，请查看通知提示，并重新新增报备。 **/
    @JsonProperty("tipClueMsg")
    private String tipClueMsg;
    /** 商务负责人联系电话 **/
    @JsonProperty("agentContactsTel")
    private String agentContactsTel;
    /** 商务负责人联系人 **/
    @JsonProperty("agentContacts")
    private String agentContacts;

}
