/*
 * Defines five contract status values (draft, to-be-improved, executing, completed, voided). Each
 * has a stored code and a Chinese label, and the class offers all of them as a list.
 */
package com.zenrelix.contract.utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 合同状态     枚举类
 *
 *
 */
public enum ContractEnableMarkEnum {

    ENABLE_DRAFT("draft", "草稿"),
    ENABLE_IMPROVED("improved", "待完善"),
    ENABLE_EXECUTE("execute", "执行中"),

    ENABLE_COMPLETED("completed", "已完成"),

    ENABLE_VOIDED("voided", "已作废");

    private String enableMark;

    private String desc;

    private ContractEnableMarkEnum(String enableMark, String desc) {
        this.enableMark = enableMark;
        this.desc = desc;
    }

    public String getEnableMark() {
        return enableMark;
    }

    /**
     * Mutates the shared constant, so the new code applies to every user of this status in the
     * JVM.
     */
    public void setEnableMark(String enableMark) {
        this.enableMark = enableMark;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * 将枚举类转化为集合
     * @return
     */
    public static List<ContractEnableMarkEnum> getAllToList() {
        // Builds a fresh ArrayList in declaration order on each call, so callers can add or remove
        // entries without affecting the enum or other callers.
        List<ContractEnableMarkEnum> list = new ArrayList<>(  );
        ContractEnableMarkEnum[] values = ContractEnableMarkEnum.values();
        Collections.addAll(list, values);
        return list;
    }
}
