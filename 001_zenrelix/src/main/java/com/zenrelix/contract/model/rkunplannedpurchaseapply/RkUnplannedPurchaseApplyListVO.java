/*
 * Shapes one row of the list response for JSON output; each JsonProperty keeps the Java field name
 * as the JSON key, and Lombok's @Data supplies the getters Jackson reads.
 */
package com.zenrelix.contract.model.rkunplannedpurchaseapply;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

@Data
public class RkUnplannedPurchaseApplyListVO {
    private String id;

    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Written as text in the given pattern at the fixed GMT+8 offset rather than the server's
     * default zone, so every client sees the same clock time.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date lastModifyTime;
    @JsonProperty("xsLevel")
    private String xsLevel;//级别
    @JsonProperty("formId")
    private String formId;//外键id
    @JsonProperty("xsCode")
    private String xsCode;//订单号
    @JsonProperty("projectType")
    private String projectType;//项目类型
    @JsonProperty("isBuySelf")
    private String isBuySelf;//是否定购原材料
    @JsonProperty("isHaveContract")
    private String isHaveContract;//是否有合同
    @JsonProperty("isHaveBudget")
    private String isHaveBudget;//详细预算是否有

    /**
     * The only Integer field here; the others are strings apart from the two dates.
     */
    @JsonProperty("flowState")
    private Integer flowState;//流程状态
    @JsonProperty("description")
    private String description;//描述
    @JsonProperty("projectId")
    private String projectId;//项目id
    @JsonProperty("projectName")
    private String projectName;//项目名称
    @JsonProperty("projectHeaderName")
    private String projectHeaderName;//项目经理(值)
    @JsonProperty("projectHeader")
    private String projectHeader;//项目经理

    @JsonProperty("projectCode")
    private String projectCode;//项目编号
    @JsonProperty("contractName")
    private String contractName;
    /**
     * Kept as a String, so the amount is passed through as text with no numeric formatting.
     */
    @JsonProperty("projectMount")
    private String projectMount;//合同金额



}
