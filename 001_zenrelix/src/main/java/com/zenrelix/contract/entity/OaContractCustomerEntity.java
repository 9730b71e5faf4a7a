package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

/**
 * 合同客户
 *
 */
@Data
@TableName("OA_CONTRACT_CUSTOMER")
public class OaContractCustomerEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 合同id
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 客户名称
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;

    /**
     * 客户地址
     */
    @TableField("ADDRESS")
    private String address;

    /**
     * 大区
     */
    @TableField("REGION")
    private String region;

    /**
     * 省份
     */
    @TableField("PROV")
    private String prov;

    /**
     * 城市
     */
    @TableField("CITY")
    private String city;

    /**
     * 客户地址名称
     */
    @TableField(exist = false)
    private String addressName;

    /**
     * 大区名称
     */
    @TableField(exist = false)
    private String regionName;

    /**
     * 省份名称
     */
    @TableField(exist = false)
    private String provName;

    /**
     * 城市名称
     */
    @TableField(exist = false)
    private String cityName;

}
