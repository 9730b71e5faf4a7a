/*
 * Jackson form for editing a quotation template. It carries the name, pricing figures, several
 * total amounts, software and hardware module lists, a usage flag and an optional active time
 * window. Each JsonProperty ties the JSON key to the field name, so renaming a field keeps the
 * wire format. Lombok @Data supplies the accessors.
 */
package com.zenrelix.quotation.model.salequotationtemplate;

import com.zenrelix.quotation.model.salequotationtemplatemodule.SaleQuotationTemplateModuleModel;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 报价模板修改表单
 */
@Data
public class SaleQuotationTemplateUpForm {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;


  @JsonProperty("templateName")
  private String templateName;
  /**
   * BigDecimal, so discount values keep their exact decimal digits and are not rounded as a double
   * would be.
   */
  @JsonProperty("warningDiscount")
  private BigDecimal warningDiscount;
  @JsonProperty("devHourPrice")
  private BigDecimal devHourPrice;
  @JsonProperty("productId")
  private String productId;
  @JsonProperty("productName")
  private String productName;
  @JsonProperty("productCategoryId")
  private String productCategoryId;
  @JsonProperty("totalAmount")
  private BigDecimal totalAmount;
  @JsonProperty("channelTotalAmount")
  private BigDecimal channelTotalAmount;
  @JsonProperty("highestTotalAmount")
  private BigDecimal highestTotalAmount;
  @JsonProperty("standardTotalAmount")
  private BigDecimal standardTotalAmount;
  /**
   * The capital-form strings are separate inputs that nothing here keeps in step with their
   * BigDecimal amounts.
   */
  @JsonProperty("totalAmountCapital")
  private String totalAmountCapital;
  @JsonProperty("softTotalAmount")
  private BigDecimal softTotalAmount;
  @JsonProperty("hardTotalAmount")
  private BigDecimal hardTotalAmount;
  @JsonProperty("softTotalAmountCapital")
  private String softTotalAmountCapital;
  @JsonProperty("hardTotalAmountCapital")
  private String hardTotalAmountCapital;
  @JsonProperty("state")
  private String state;
  @JsonProperty("usingCompanyId")
  private String usingCompanyId;
  @JsonProperty("hospitalLevel")
  private String hospitalLevel;
  /**
   * Both lists hold the same element type, so whether a module counts as software or hardware
   * depends only on which list it is sent in.
   */
  @JsonProperty("softModuleList")
  private List<SaleQuotationTemplateModuleModel> softModuleList;
  @JsonProperty("hardModuleList")
  private List<SaleQuotationTemplateModuleModel> hardModuleList;
  /**
   * A String rather than a boolean, so the flag holds whatever text the client sends.
   */
  @JsonProperty("isUnLimitUse")
  private String isUnLimitUse;
  /**
   * Boxed Long, so a missing start or end time stays null rather than zero.
   */
  @JsonProperty("activeStartTime")
  private Long activeStartTime;
  @JsonProperty("activeEndTime")
  private Long activeEndTime;
}
