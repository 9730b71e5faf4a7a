/*
 * Request form for a product carry record, bound from JSON by Jackson, with Lombok's @Data
 * generating accessors, equals, hashCode and toString.
 */
package com.zenrelix.crm.model.crmproductcarry;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class CrmProductCarryCrForm {
  @JsonProperty("isDefault")
  private String isDefault;

  @JsonProperty("productList")
  private List<String> productList;

  @JsonProperty("productId")
  private String productId;

  @JsonProperty("timeScope")
  private List<Long> timeScope;

  @JsonProperty("authorizationModule")
  private String authorizationModule;

  @JsonProperty("hospitalGrade")
  private String hospitalGrade;

  @JsonProperty("contractType")
  private String contractType;

  @JsonProperty("minimumDays")
  private Integer minimumDays;

  @JsonProperty("standardDays")
  private Integer standardDays;

  @JsonProperty("startDate")
  private Long startDate;

  @JsonProperty("endDate")
  private Long endDate;

  @JsonProperty("remark")
  private String remark;

}
