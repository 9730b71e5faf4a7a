/*
 * Holds static address constants for account services, a test and a non-test entry for each of two
 * prefixes.
 */
package com.zenrelix.bonus.util;

public class AccountBonusConstants {

    public static  final String MJ_ACCOUNT_URL_TEST = "";
    public static  final String MJ_ACCOUNT_URL = "";
    /**上海核算总服务地址*/
    public static final String SH_ACCOUNT_URL_TEST = "";
    public static final String SH_ACCOUNT_URL = "";
}
