/*
 * Receives the JSON body for saving one after-sales repair, with its repair detail lines nested as
 * a list. Jackson fills it through Lombok setters, so any key the client leaves out leaves its
 * field null.
 */
package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

@Data
public class AfterSalesRepairUpForm {
    /**
     * Bound from the key "id" without an annotation. The description below is read from
     * "describe", while the list row writes it as "describes".
     */
    private String id;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 优先级
     */
    @JsonProperty("priority")
    private String priority;

    /**
     * 描述
     */
    @JsonProperty("describe")
    private String describe;

    /**
     * 附件
     */
    @JsonProperty("accessory")
    private String accessory;

    /**
     * 快递单号
     */
    @JsonProperty("trackingNumber")
    private String trackingNumber;

    /**
     * 讲解员id
     */
    @JsonProperty("explainUserId")
    private String explainUserId;

    /**
     * 讲解场地
     */
    @JsonProperty("explainSite")
    private String explainSite;

    /**
     * 中间人
     */
    @JsonProperty("middlemanName")
    private String middlemanName;

    /**
     * 主拆人员id
     */
    @JsonProperty("masterUserId")
    private String masterUserId;

    /**
     * 主装人员id
     */
    @JsonProperty("masterPorter")
    private String masterPorter;

    /**
     * 任务场地
     */
    @JsonProperty("taskSite")
    private String taskSite;
    /**
     * 维修明细
     */
    @JsonProperty("aftersalesrepairdetailList")
    private List<AfterSalesRepairDetailModel> aftersalesrepairdetailList;
}
