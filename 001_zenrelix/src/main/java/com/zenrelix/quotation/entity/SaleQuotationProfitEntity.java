package com.zenrelix.quotation.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 销售报价利润信息
 */
@Data
@TableName("SALE_QUOTATION_PROFIT")
public class SaleQuotationProfitEntity {
  /**
   * Id
   */
  @TableId("ID")
  private String id;

  /**
   * quotationId
   */
  @TableField("QUOTATION_ID")
  private String quotationId;

  /**
   * serialNumber
   */
  @TableField("serial_number")
  private String serialNumber;

  /**
   * companyId
   */
  @TableField("COMPANY_ID")
  private String companyId;

  /**
   * creatorCompanyId
   */
  @TableField("CREATOR_COMPANY_ID")
  private String creatorCompanyId;

  /**
   * salerCompanyId
   */
  @TableField("SALER_COMPANY_ID")
  private String salerCompanyId;

  /**
   * customerId
   */
  @TableField("CUSTOMER_ID")
  private String customerId;

  /**
   * saleId
   */
  @TableField("SALE_ID")
  private String saleId;

  /**
   * saleName
   */
  @TableField("SALE_NAME")
  private String saleName;

  /**
   * regionId
   */
  @TableField("REGION_ID")
  private String regionId;

  /**
   * regionUserName
   */
  @TableField("REGION_USER_NAME")
  private String regionUserName;

  /**
   * distributionMethod
   */
  @TableField("DISTRIBUTION_METHOD")
  private String distributionMethod;

  /**
   * productId
   */
  @TableField("PRODUCT_ID")
  private String productId;

  /**
   * productCategoryId
   */
  @TableField("PRODUCT_CATEGORY_ID")
  private String productCategoryId;

  /**
   * productType
   */
  @TableField("PRODUCT_TYPE")
  private String productType;

  /**
   * address
   */
  @TableField("ADDRESS")
  private String address;

  /**
   * region
   */
  @TableField("REGION")
  private String region;

  /**
   * regionName
   */
  @TableField("REGION_NAME")
  private String regionName;

  /**
   * prov
   */
  @TableField("PROV")
  private String prov;

  /**
   * 省份名称
   */
  @TableField("PROV_NAME")
  private String provName;


  /**
   * city
   */
  @TableField("CITY")
  private String city;

  /**
   * 城市名称
   */
  @TableField("CITY_NAME")
  private String cityName;


  /**
   * amount
   */
  @TableField("AMOUNT")
  private BigDecimal amount;

  /**
   * amountCapital
   */
  @TableField("AMOUNT_CAPITAL")
  private String amountCapital;

  /**
   * flowStatus
   */
  @TableField("FLOW_STATUS")
  private Integer flowStatus;

  /**
   * status
   */
  @TableField("STATUS")
  private String status;

  /**
   * deleteUserId
   */
  @TableField("DELETE_USER_ID")
  private String deleteUserId;

  /**
   * deleteTime
   */
  @TableField("DELETE_TIME")
  private Date deleteTime;

  /**
   * lastModifyUserId
   */
  @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
  private String lastModifyUserId;

  /**
   * lastModifyTime
   */
  @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
  private Date lastModifyTime;

  /**
   * creatorUserId
   */
  @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
  private String creatorUserId;

  /**
   * creatorTime
   */
  @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
  private Date creatorTime;

  /**
   * enabledMark
   */
  @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
  private Integer enabledMark;

  /**
   * description
   */
  @TableField("DESCRIPTION")
  private String description;

  /**
   * originalSaleId
   */
  @TableField("ORIGINAL_SALE_ID")
  private String originalSaleId;

  /**
   * connectRecords
   */
  @TableField("CONNECT_RECORDS")
  private String connectRecords;

}
