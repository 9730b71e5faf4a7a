/*
 * Lists the message template kinds. Each has an optional numeric type, a Chinese description and a
 * template code. Most template codes are in-house names such as crmClueFollowTemplate. The WXMP
 * constants instead have a null type and carry an opaque identifier as their template code.
 */
package com.zenrelix.constant;

/**
 * 消息模板类型
 *
 */
public enum MessageTypeEnum {
    /**
     * The constants are not listed in order of type, so the position of a constant tells nothing
     * about its type value.
     */
    CRM_CLUE_FOLLOW(82, "销售线索跟进提醒", "crmClueFollowTemplate"),
    CRM_CLUE_ASSIGN(81, "销售线索分派提醒", "crmClueAssignTemplate"),
    AFTER_SALES_QUESTION_MSG(85,"售后问题定时提醒","AfterSalesQuestionMsgTemplate"),
    AFTER_SALES_QUESTION_SIMPLE_MSG(84,"售后问题提醒","AfterSalesQuestionSimpleMsgTemplate"),
    PROJECT_ASSIGNED_TEMPLATE(86,"项目分派通知提醒","projectAssignTemplate"),
    /**
     * The type is null for this constant and the five WXMP ones that follow. Calling getType() on
     * any of them returns null, and unboxing that value to int throws a NullPointerException.
     */
    WXMP_QUESSTION_AUDIT_ACCEPTED(null, "工单受理通知", "DZiK5WMZekQHEH-tfZvAvJJP_FALxqWwx8Z5dyAm2l8"),
    WXMP_QUESSTION_AUDIT_ACCEPTED_PROGRAM(null, "小程序工单受理通知", "g0iv2YWqW8keUxwhMf3qLAhKHvaDyrWM5hQvICoRPpA"),
    WXMP_QUESSTION_AUDIT_REJECTED(null, "工单审核退回通知", "1hqzvM1xk13FeesXt7yqarkbpMmmZjYgJYntWqFFojI"),
    WXMP_QUESSTION_AUDIT_REJECTED_PROGRAM(null, "小程序工单审核驳回通知", "FU2oOVaYKxxJHSgKqpy6DkEff9hVhFxBQoBhxY0lmjc"),
    WXMP_QUESSTION_DEAL(null, "工单处理结果通知", "HNai_tseRCIdesjIu0bv9a69DoZ6Bg4wTbEQcjw0p5Y"),
    WXMP_QUESSTION_DEAL_PROGRAM(null, "小程序工单处理结果通知", "i0h_k2TKyS7ABI1BUjiloslm2JFcSv5RNB7KnfFqnho"),
    AFTER_SALES_DEAL_QUESTION(34,"售后问题处理通知", "afterSalesQuestionDealPushTemplate"),
    AFTER_SALES_ASSGIN_QUESTION(35,"售后问题分派通知", "afterSalesQuestionAssginPushTemplate"),
    AFTER_SALES_ASSGIN_INSPECT(36,"巡检问题分派", "afterSalesInspectAssginTemplate"),
    AFTER_SALES_WITHDRAW_INSPECT(37,"巡检任务撤回", "inspectTaskWithdrawNoticeTemplate"),
    PROJECT_REPORT_TRANSFER(65,"项目报备转移通知", "projectReportingTransferNoticeTemplate"),
    PROJECT_REPORT_FOLLOW(64,"项目报备跟进给负责人通知", "projectReportingFollowNoticeTemplate"),
    VISIT_PUSH_LEADER(50,"推送拜访外出数据给领导", "visitFollowUpToNoticeLeaderTemplate"),
    OPPORTUNITY_PUSH_TO_SALER_MESSAGE_TEMPLATECODE(31,"提醒销售跟进商机", "opportunityPushToSalerFollowTemplate"),
    OPPORTUNITY_PUSH_MESSAGE_TEMPLATECODE(30,"给领导商机提报推送", "opportunityPushTemplate"),
    SALE_ADD_CUSTOMER_APPROVAL_PUSH_TEMPLATE(33,"销售新增客户审核结果通知","saleAddCustomerApprovalPushTemplate"),
    BEFORE_SALE_SUPPORT_LIST_TEMPLATE(10, "售前支持分派通知", "beforeSaleSupportListTemplate"),
    BEFORE_SALE_SUPPORT_COPY_TEMPLATE(15, "售前支持分派抄送通知", "beforeSaleSupportCopyTemplate"),
    BEFORE_SALE_SUPPORT_FILE_TEMPLATE(20, "售前文档查阅通知", "beforeSaleSupportFileTemplate"),
    CONTRACT_RETURN_PLAN_TEMPLATE(21, "回款跟进提醒", "contractReturnPlanTemplate"),
    PROJECT_COST_TEMPLATE(199, "项目费用消息提醒", "projectCost"),
    /**
     * The type 200 is also used by PROJECT_AUTHORIZATION_TEMPLATE, so searching by type alone can
     * match either constant. Only the constant itself or its template code tells them apart.
     */
    PROJECT_QUESTION_ASSIGN_TEMPLATE(200, "项目问题分派", "sendProjectQuestionMessage"),
    PROJECT_QUESTION_DEAL_TEMPLATE(201, "项目问题处理通知", "sendProjectQuestionDealMessage"),
    /**
     * Has the same type value as PROJECT_QUESTION_ASSIGN_TEMPLATE but a different template code.
     */
    PROJECT_AUTHORIZATION_TEMPLATE(200, "项目授权消息提醒", "projectAuthorization"),
    REPORTING_CLUE_TEMPLATE(202,"商机通知线索线索提交人","snedReportingClueToCreateorMsg"),
    PROJECT_TASK_CHANGE_TEMPLATE(203, "项目任务变动", "sendProjectTaskChange"),
    PROJECT_REPORT_PLAN(220, "商机报备计划", "projectReportPlan"),
    AFTER_SALES_QUESTION_BACK_TEMPLATE(205, "售后问题退回通知", "sendAfterSalesQuestionBack"),
    REPORTING_FOLLOW_TEMPLATE(206, "商机报备跟进提醒", "reportingFollowWarnTemplate"),
    SYSTEM_VERSION_SEND(207,"系统版本通知", "system_version_send"),
    REPORTING_PRICE_RECORD(208,"商机价格备案通知", "reportingPriceRecord"),
    DEMO_PRODUCT_CODE(209,"产品演示通知", "demoProductCode"),

    BEFORE_SALE_BID_CODE(210,"售前招投标丢单说明", "beforeSaleBidMessage")
    ;
    /**
     * 类型值
     */
    private Integer type;
    /**
     * 描述
     */
    private String message;
    /**
     * 模板编码
     */
    private String templateCode;

    /**
     * 构造函数
     */
    MessageTypeEnum(Integer type, String message, String templateCode) {
        this.type = type;
        this.message = message;
        this.templateCode = templateCode;
    }

    /**
     * Returns a boxed Integer, which may be null. Compare it with equals or check for null before
     * using it in arithmetic.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    /**
     * Each constant is a single shared instance, so changing its template code here affects every
     * later use of that constant.
     */
    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }
}
