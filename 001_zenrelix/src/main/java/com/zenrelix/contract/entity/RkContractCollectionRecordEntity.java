/*
 * Maps one row of the rk_contract_collection_record table for MyBatis-Plus, with Lombok's @Data
 * generating getters, setters, equals, hashCode and toString. Each field is bound to its
 * upper-case column by explicit name, and ID is the primary key. The creator, modifier and
 * enabled-mark columns are filled automatically when a MyBatis-Plus fill handler is registered.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
@TableName("rk_contract_collection_record")
public class RkContractCollectionRecordEntity {

    /**
     * No IdType is given, so how a new id is produced follows the global MyBatis-Plus setting.
     */
    @TableId("ID")
    private String id;
    @TableField("CONTRACT_ID")
    private String contractId;
    @TableField("CONTRACT_TYPE")
    private String contractType;
    @TableField("PROJECT_ID")
    private String projectId;
    @TableField("PROJECT_MANAGER_ID")
    private String projectManagerId;
    /**
     * Amounts are BigDecimal to keep exact decimals; compare them with compareTo, since equals
     * also compares scale.
     */
    @TableField("RETURN_AMOUNT")
    private BigDecimal returnAmount;
    @TableField("MATCH_AMOUNT")
    private BigDecimal matchAmount;
    @TableField("RETURN_DATE")
    private Date returnDate;
    @TableField("COLLECTION_WAY")
    private String collectionWay;
    /**
     * Held as text, so it must be parsed before any arithmetic.
     */
    @TableField("RETURN_RATE")
    private String returnRate;
    @TableField("COMPANY_ID")
    private String companyId;
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    @TableField("DELETE_TIME")
    private Date deleteTime;
    @TableField("PAYMENT_TYPE")
    private String paymentType;
    /**
     * Filled only on update, so it stays null after an insert unless set by hand.
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * Filled only on insert; later updates leave it as first written.
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    @TableField("DESCRIPTION")
    private String description;
    @TableField("SALER_ID")
    private String salerId;

    @TableField("SALER_NAME")
    private String salerName;
    @TableField("SALER_COMPANY_ID")
    private String salerCompanyId;
    @TableField("SALER_PLATFORM_COMPANY_ID")
    private String salerPlatFormCompanyId;
    @TableField("CUSTOMER_ID")
    private String customerId;
    @TableField("CUSTOMER_ADDRESS")
    private String customerAddress;
    @TableField("CUSTOMER_ADDRESS_NAME")
    private String customerAddressName;
    @TableField("CUSTOMER_REGION")
    private String customerRegion;
    @TableField("CUSTOMER_REGION_NAME")
    private String customerRegionName;
    @TableField("CUSTOMER_PROV")
    private String customerProv;
    @TableField("CUSTOMER_PROV_NAME")
    private String customerProvName;
    @TableField("CUSTOMER_CITY")
    private String customerCity;
    @TableField("CUSTOMER_CITY_NAME")
    private String customerCityName;
}
