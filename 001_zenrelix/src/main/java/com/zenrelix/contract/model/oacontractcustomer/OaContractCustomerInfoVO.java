package com.zenrelix.contract.model.oacontractcustomer;

import lombok.Data;

/**
 * 信息
 */
@Data
public class OaContractCustomerInfoVO {
    /**
     * 主键
     */
    private String id;

    /**
     * 合同id
     */
    private String contractId;

    /**
     * 客户id
     */
    private String customerId;

    /**
     * 客户名称
     */
    private String customerName;

    /**
     * 客户地址
     */
    private String address;

    /**
     * 大区
     */
    private String region;

    /**
     * 省份
     */
    private String prov;

    /**
     * 城市
     */
    private String city;

    /**
     * 客户地址名称
     */
    private String addressName;

    /**
     * 大区名称
     */
    private String regionName;

    /**
     * 省份名称
     */
    private String provName;

    /**
     * 城市名称
     */
    private String cityName;
}
