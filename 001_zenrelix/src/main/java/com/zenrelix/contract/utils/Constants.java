/*
 * Holds shared keys (dictionary ids, menu codes, message-template codes and a code-segment name)
 * plus a month offset and two license-service endpoint URLs, all as public static non-final fields
 * read directly by other classes. As a Spring component, the container creates one instance at
 * startup and calls the two @Value setters, which overwrite the endpoint statics with configured
 * values or identical defaults. Code that reads the endpoints before that bean is built sees the
 * initializer values; after that, it sees configuration. Every field can be assigned from
 * anywhere, so a write changes it for the whole JVM.
 */
package com.zenrelix.contract.utils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 常量管理
 */
@Component
public class Constants {

    /**
     * 代理类型 - agentType - 字典id
     */
    public static String AGENT_TYPE_DICT_ID = "agentType";

    /**
     * 税率
     */
    public static String CONTRACT_TAX_RATE_DICT_ID = "contractRate";

    /**
     * 合同类型
     */
    public static String CONTRACT_TYPE_DICT_ID = "contractType";

    /**
     * 收入类型
     */
    public static String CONTRACT_INCOME_TYPE_DICT_ID = "incomeType";

    /**
     * 合同状态
     */
    public static String ENABLE_MARK_DICT_ID = "enableMark";

    /**
     * 付款方式
     */
    public static String RETURN_PLAN_PAYMENT_TYPE_DICT_ID = "paymentType";

    /**
     * 行业类型 - industryType - 字典id
     */
    public static String INDUSTRY_TYPE = "industryType";

    /**
     * 付款方式 - paymentMethod- 字典id
     */
    public static String PAYMENT_METHOD_TYPE = "paymentMethod";

    /**
     * 不回款分类-字典ID
     */
    public static String NOTRETURNTYPE_DICT_ID = "notReturnType";

    /**
     * Dictionary id read in the same way as the other *_DICT_ID keys, here for archive locations.
     */
    public static String ARCHIVELOCATION_DICT_ID = "archiveLocation";

    /**
     * 盖章件类型-stampType-字典id
     */
    public static String STAMP_TYPE_DICT_ID = "stampType";

    /**
     * 采购付款菜单编码
     */
    public static String PROCURE_PAYMENT_CODE = "procurePayment";

    /**
     * 合同等级-字典id
     */
    public static String CONTRACT_LEVEL_DICT_ID = "contractLevel";

    /**
     * 合同编码码段
     */
    public static String CONTRACT_CODE = "contractCode";

    /**
     * 采购收票菜单编码
     */
    public static String PROCURE_INVOICE_CODE = "procureInovice";

    /**
     * 发票登记菜单编码
     */
    public static String INVOICE_REGISTER_CODE = "invoiceRegister";

    /**
     * 合同发票
     */
    public static String CONTRACT_INVOICE_DICT_ID = "contractInvoiceType";

    /**
     * 回款期限增加的月数
     */
    public static Integer RETURN_DEADLINE_ADD_MONTH = 3;

    /**
     * 提醒上传附件的消息模板
     */
    public static String NOT_HAVEATTACHMENT_MESSAGE_TEMPLATECODE = "noticeUploadAttachmentTemplate";

    /**
     * 回款计划提醒的消息模板
     */
    public static String RETURN_PLAN_MESSAGE_TEMPLATECODE = "noticeReturnPlanTemplate";

    /**
     * 推送拜访跟进记录给售前的消息模板
     */
    public static String VISITFOLLOW_PUSH_TEMPLATECODE = "pushVisitFollowRecordToBeforeSalerTemplate";

    /**
     * 售前支持申请的消息模板
     */
    public static String BEFOTR_SALES_SUPPORT_PUSH_TEMPLATECODE = "beforeSaleSupportListTemplate";

    /**
     * 档案借阅日期临近提醒
     */
    public static String fileBorrowDateMessage = "fileBorrowDateMessage";

    /**
     * 档案催还提醒
     */
    public static String filePressHandle = "filePressHandle";

    /**
     * 用户归还提醒
     */
    public static String userReturnRemind = "userReturnRemind";

    /**
     * 电子档案审批
     */
    public static String fileElectronic = "fileElectronic";

    /**
     * 用户新增提醒
     */
    public static String userAddRemind = "userAddRemind";

    /**
     * 市场日志(编写日志提醒)
     */
    public static String marketLog = "marketLog";

    public static String RETURN_PLAN_MARK = "planMark";

    /**
     * 测试环境请求路径（配置 contract.license.test-url）
     */
    public static String JC_CODE_TEST_URL = "http://127.0.0.1:18095/api/services/app/baseMethod/createLicenseTest";

    /**
     * 正式环境请求路径（配置 contract.license.production-url）
     */
    public static String JC_CODE_PRODUCTION_URL = "http://127.0.0.1:18095/api/services/app/baseMethod/createLicense";

    @Value("${contract.license.test-url:http://127.0.0.1:18095/api/services/app/baseMethod/createLicenseTest}")
    public void setJcCodeTestUrl(String url) {
        // Assigning through the class name makes the configured URL visible to every static
        // reader, not just to this bean instance.
        Constants.JC_CODE_TEST_URL = url;
    }

    /**
     * Works the same way for contract.license.production-url. The fallback equals the field
     * initializer, so an unset property leaves the value unchanged.
     */
    @Value("${contract.license.production-url:http://127.0.0.1:18095/api/services/app/baseMethod/createLicense}")
    public void setJcCodeProductionUrl(String url) {
        Constants.JC_CODE_PRODUCTION_URL = url;
    }

    /**
     * 特殊合同类型
     */
    public static String SPECIAL_TYPE_DICT = "contractSpecialType";

}
