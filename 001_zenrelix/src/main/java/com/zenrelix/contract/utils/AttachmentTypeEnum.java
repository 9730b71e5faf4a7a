/*
 * Enumerates the categories an attachment can be filed under, such as contract scans, invoices,
 * collections, project documents, sales leads and bonus reviews. Each pairs a string code with a
 * Chinese display name; both are exposed through getters and can be overwritten through setters.
 */
package com.zenrelix.contract.utils;

/**
 * 附件分类
 *
 *
 */
public enum AttachmentTypeEnum {
    CONTRACT_TYPE("contract","合同扫描件"),
    DOUBLE_SIGNED_CONTRACT_TYPE("doubleSignedContract","双签合同附件"),
    INVOICE_TYPE("invoice","发票附件"),
    COLLECTION_TYPE("collection","收款附件"),
    PROJECT_TYPE("project","项目附件"),
    // 项目附件 - 脱敏合同
    PROJECT_DESENSITIZATION_CONTRACT_TYPE("projectDesensitizationContract","脱敏合同"),
    PROJECT_ACCEPT_TYPE("projectAccept","项目验收"),
    /**
     * Shares its display name with RETURN_PLAN_FOLL_TYPE, so typeName alone cannot tell the two
     * apart; use the constant or its type code.
     */
    RETURN_PLAN_TYPE("returnPlan","回款计划附件"),
    RETURN_PLAN_FOLL_TYPE("returnPlanFlollow","回款计划附件"),
    REPORTING_TYPE("reporting","报备"),
    PROJECT_START_APPLY_TYPE("projectStartApply","项目开工申请"),
    PROJECT_QUESTION_TYPE("projectQuestion","项目问题"),
    PROJECT_PLAN_TYPE("projectPlan","项目计划"),
    PROJECT_AUTHORIZATION_TYPE("projectAuthorization","项目授权"),
    PROJECT_BEFORE_SUPPORT_TYPE("beforeSaleSupport","项目售前支持申请"),
    AFTER_INSPECT_TYPE("beforeSaleSupport","售后巡检任务"),
    /**
     * Shares its display name with CRM_CLUE_FOLLOW_TYPE, so only the type code distinguishes them
     * when shown to users.
     */
    CRM_CLUE_TYPE("crmClue","销售线索"),
    CRM_CLUE_FOLLOW_TYPE("crmClueFollow","销售线索"),
    QUOTATION_PROFIT_TYPE("quotationProfit","报价毛利"),
    NO_CONTRACT_TYPE("noContract","无合同"),
    FRAMEWORK_AGREEMENT("frameworkAgreement","框架协议"),
    BONUS_AUDIT_TYPE("bonusAudit","奖金审核"),
    BONUS_AUDIT_BATCH_TYPE("bonusAuditBatch","奖金发放");

    private String type;
    private String typeName;

    AttachmentTypeEnum(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    /**
     * Writing here mutates the single shared constant, so the new code is seen by every caller in
     * the JVM.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
