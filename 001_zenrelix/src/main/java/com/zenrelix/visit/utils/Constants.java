package com.zenrelix.visit.utils;

/**
 * Before-sale status codes step by 10, from 0 (not yet reviewed) to 40 (won).
 */
public class Constants {

    /**
     * 字典id - 随访状态
     */
    public static String FOLLOW_UP_ENABLED_MARK_DICT_ID = "visitFollowUpState";
    /**
     * 是否生效 未审核
     */
    public static Integer BEFORE_SALE_ENABLEDMARK_VERIFY = 0;
    /**
     * 是否生效 执行中
     */
    public static Integer BEFORE_SALE_ENABLEDMARK_AGREE = 10;
    /**
     * 是否生效 已拒绝
     */
    public static Integer BEFORE_SALE_ENABLEDMARK_REJECT = 20;
    /**
     * 是否生效 已派单
     */
    public static Integer BEFORE_SALE_ENABLEDMARK_ASSIGN = 30;

    /**
     * 是否生效 赢单
     */
    public static Integer BEFORE_SALE_ENABLEDMARK_WIN = 40;
}
