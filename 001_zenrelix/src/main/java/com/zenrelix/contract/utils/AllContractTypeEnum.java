/*
 * Maps each contract category to two strings: a type code and a Chinese display description. Both
 * are readable through getters and can be replaced through public setters.
 */
package com.zenrelix.contract.utils;

/**
 * 合同分类
 *
 *
 */
public enum  AllContractTypeEnum {
    /**
     * Codes differ in capitalisation between entries (contractOfSale against TechnicalContract),
     * so any lookup by code must compare the exact case.
     */
    ARCHIVES_SALECONTRACT("contractOfSale","买卖合同"),
    ARCHIVES_TECHNOLOGICAL("TechnicalContract","技术合同"),
    ARCHIVES_CONSTRUCTION("ConstructionContract","建设工程合同"),
    ARCHIVES_CARRIAGE("CarriageContract","运输合同"),
    ARCHIVES_WORK("WorkContract","承揽合同"),
    ARCHIVES_LEASE("LeaseContract","租赁合同"),
    ARCHIVES_PROPERTYINSURANCE("PropertyInsuranceContract","财产保险合同"),
    ARCHIVES_LOAN("LoanContract","借款合同"),
    ARCHIVES_EQUITYTRANSFERDOCUMENT("EquityTransferDocument","股权转让书据"),
    MANAGER_TYPE_SALECONTRACT("saleContract","交付"),
    MANAGER_TYPE_PROCURECONTRACT("procureContract","采购合同");


    private String type;
    private String desc;

    AllContractTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public String getType() {
        return type;
    }

    /**
     * An enum constant is a single shared instance, so this write changes the code for every
     * holder of the constant in the JVM.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

}
