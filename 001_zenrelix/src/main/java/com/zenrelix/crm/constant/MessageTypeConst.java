package com.zenrelix.crm.constant;

/**
 * 消息类型
 *
 */
public class MessageTypeConst {

    /**
     * 商机
     */
    public static final Integer OPPORTUNITY = 3;

    /**
     * 工作事项
     */
    public static final Integer WORKITEM = 4;

    /**
     * 所有CRM类型
     */
    public static final Integer[] TYPES = new Integer[]{OPPORTUNITY};

    /**
     * 商机推送
     */
    public static final Integer OPPORTUNITY_PUSH = 30;

    /**
     * 商机推送给跟进人
     */
    public static final Integer OPPORTUNITY_PUSH_SALER = 31;

    /**
     * 商机推送模板的code
     */
    public static final String OPPORTUNITY_PUSH_MESSAGE_TEMPLATECODE = "opportunityPushTemplate";

    /**
     * 商机推送跟进者的code
     */
    public static final String OPPORTUNITY_PUSH_TO_SALER_MESSAGE_TEMPLATECODE = "opportunityPushToSalerFollowTemplate";
}
