/*
 * Holds one after-sales follow-up rule as a row in a list, with the company, rule-type and creator
 * names next to their ids. Lombok @Data generates the getters and setters that Jackson serializes,
 * and each field keeps its own name.
 */
package com.zenrelix.visit.model.aftersalesfollowrules;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class AfterSalesFollowRulesListVO {

    private String id;

    /**
     * MyBatis-Plus maps this field to the ENABLE column, while Jackson still writes it as enable.
     */
    @TableField("ENABLE")
    private String enable;

    @JsonProperty("companyId")
    private String companyId;

    private String companyName;

    @JsonProperty("rulesType")
    private String rulesType;

    private String rulesTypeName;

    @JsonProperty("cycle")
    private Integer cycle;

    @JsonProperty("oneAfterSalesTime")
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    private Date oneAfterSalesTime;

    @JsonProperty("beforeAfterSalesTime")
    private String beforeAfterSalesTime;

    @JsonProperty("afterSalesTemplate")
    private String afterSalesTemplate;

    @JsonProperty("remark")
    private String remark;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    private String creatorUserName;

    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;

}
