/*
 * Holds supplier dictionary ids as public static strings, one per dictionary such as level,
 * invoice type, invoice content or operating state.
 */
package com.zenrelix.supplier.utils;

public class Records {
    public static String SUPPLIER_HAVE_DICT__ID = "535107783545072005";
    public static String SUPPLIER_IS_DICT_ID = "535107685771651461";
    public static String SUPPLIER_LEVEL_DICT_ID = "502409805059591493";
    public static String SUPPLIER_INVOICE_DICT_ID = "507209492409328581";
    public static String SUPPLIER_INVOICE_CONTENT_DICT_ID = "502437400539041093";
    public static String SUPPLIER_STATE_DICT_ID = "502408478342516037";

}
