/*
 * Pairs each procurement option code with a Chinese display label and offers two lookups:
 * getAllToMap indexes the constants by code, and getAllToList returns them in declaration order.
 * Both build a new collection on every call, so callers may change the result without affecting
 * the enum.
 */
package com.zenrelix.contract.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum ProcureEncodeEnum {
    INVOICE_TYPE_ENCODE("procureInovice","发票类型"),
    INVOICE_INVOICE_TYPE_ENCODE("invoiceRegister","发票类型"),
    INVOICE_TAX_ENCODE("contractRate","发票税率"),
    PAYMENT_METHOD_TYPE("procurePayment","付款形式"),
    STAMP_TYPE_ENCODE("stampType", "盖章类型"),
    MANAGER_TYPE_ENCODE("managerType", "管理分类"),
    FILECLASSIFICATIN_TYPE_ENCODE("fileClassificationOptions", "归档分类");

    private String encode;
    private String message;

    ProcureEncodeEnum(String encode, String message) {
        this.encode = encode;
        this.message = message;
    }
    public String getEncode() {return encode;}
    /**
     * Setters change the constant itself, so a new code or label is seen by every caller in the
     * JVM, including the keys of later getAllToMap calls.
     */
    public void setEncode(String encode) {this.encode = encode;}
    public String getMessage() {return message;}
    public void setMessage(String message) {this.message = message;}

    public static Map<String,ProcureEncodeEnum> getAllToMap() {
        Map<String, ProcureEncodeEnum> map = new HashMap<>();
        for (ProcureEncodeEnum alarmType : ProcureEncodeEnum.values()) {
            map.put(alarmType.getEncode(), alarmType);
        }
        return map;
    }

    public static List<ProcureEncodeEnum> getAllToList() {
        List<ProcureEncodeEnum> list = new ArrayList<>();
        ProcureEncodeEnum[] values = ProcureEncodeEnum.values();
        Collections.addAll(list, values);
        return list;
    }
}
