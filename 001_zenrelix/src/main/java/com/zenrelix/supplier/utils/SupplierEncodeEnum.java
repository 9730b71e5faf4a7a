/*
 * Pairs each supplier field with the code of the dictionary its options come from and a Chinese
 * label, and gives the constants back as a map keyed by code or as a list.
 */
package com.zenrelix.supplier.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public enum SupplierEncodeEnum {
    /**有无参保*/
    NUMBER_INSURED_DICT("SupplierHave","有无参保"),
    /**有无实缴资本*/
    PAID_CAPITAL_DICT("SupplierHave","有无实缴资本"),
    /**是否为一般纳税人*/
    SUPPLIER_TAXPAYER_DICT("SupplierIs","是否为一般纳税人"),

    SUPPLIER_INVOICE_DICT("supplierInvoice","发票种类"),
    /**企查查是否显示有失信风险*/
    RISK_DISHONESTY_DICT("SupplierIs","企查查是否显示有失信风险"),
    /**发票内容*/
    INVOICE_CONTENTS_DICT("InvoiceContents","发票内容"),
    /**供应商级别*/
    SUPPLIER_LEVEL_DICT("supplierLevel","供应商级别"),
    /**是否为关联公司*/
    AFFILIATED_COMPANY_DICT("SupplierIs","是否为星河关联公司"),
    /**是否为客户指定供应商*/
    IS_SPECIFIED_DICT("SupplierIs","是否为客户指定供应商"),
    /**是否拥有代理资质*/
    AGENCY_QUALIFICATION_DICT("SupplierIs","是否拥有代理资质"),
    /**是否拥有环保证书*/
    ENVIRONMENTAL_CERTIFICATION_DICT("SupplierIs","是否拥有环保证书"),
    /**经营状态*/
    SUPPLIER_STATE_DICT("supplierRegisterStatus","经营状态")
    ;
    
    /**
     * Several constants share a code: SupplierIs is used six times and SupplierHave twice.
     */
    private String encode;
    private String message;

    SupplierEncodeEnum(String encode, String message) {
        this.encode = encode;
        this.message = message;
    }

    /**
     * Gets the value of encode.
     *
     * @return the value of encode
     */
    public String getEncode() {
        return encode;
    }

    /**
     * Sets the encode.
     *
     * @param encode encode
     */
    public void setEncode(String encode) {
        // The setter changes the single shared constant for every caller, and it also changes the
        // keys that later getAllToMap calls produce.
        this.encode = encode;
    }

    /**
     * Gets the value of message.
     *
     * @return the value of message
     */
    public String getMessage() {
        return message;
    }

    /**
     * Sets the message.
     *
     * @param message message
     */
    public void setMessage(String message) {
        this.message = message;
    }


    /**
     * Keys are codes, so constants that share one overwrite each other and the last declared wins.
     * SupplierIs maps to ENVIRONMENTAL_CERTIFICATION_DICT and SupplierHave to PAID_CAPITAL_DICT,
     * leaving 6 keys for 12 constants. A new map is built on each call.
     */
    public static Map<String,SupplierEncodeEnum> getAllToMap(){
        Map<String,SupplierEncodeEnum> map =new HashMap<>();
        SupplierEncodeEnum[] values = values();
        for (SupplierEncodeEnum alarmType:values){
            map.put(alarmType.getEncode(),alarmType);
        }
        return map;
    }
    /**
     * Returns every constant in declaration order in a new list, so callers can change the list
     * without affecting the enum.
     */
    public static List<SupplierEncodeEnum> getAllToList(){
        List<SupplierEncodeEnum> list =new ArrayList<>();
        SupplierEncodeEnum[] values = values();
        Collections.addAll(list,values);
        return list;
    }
}
