/*
 * Holds six string keys, one per quotation module, as public static fields, each labelled in
 * Chinese: software sales, guarantee services, hardware sales, custom development, third-party
 * sales and other.
 */
package com.zenrelix.quotation.utils;

public class QuotationConstants {

    //软件销售
    public static String MODULE_SOFT ="soft";
    //保障服务
    public static String MODULE_GUARANTEE ="guarantee";
    //硬件销售
    public static String MODULE_HARD ="hard";
    //定制开发
    public static String MODULE_CUSTOMIZATION ="customization";

    //第三方销售
    public static String MODULE_THIRD ="third";
    //其他
    public static String MODULE_OTHER ="other";
}
