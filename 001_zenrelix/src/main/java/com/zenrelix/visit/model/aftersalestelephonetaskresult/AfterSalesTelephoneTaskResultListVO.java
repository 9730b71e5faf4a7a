/*
 * Shapes one row of a telephone follow-up result listing, pairing the result with its task,
 * customer, contact, project and inspection ids and names; Lombok @Data generates the accessors.
 */
package com.zenrelix.visit.model.aftersalestelephonetaskresult;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 电话回访任务执行结果表
 */
@Data
public class AfterSalesTelephoneTaskResultListVO {
    /**
     * 编码
     */
    private String id;
    /**
     * Jackson names id from its getter; the fields from here on have explicit JSON keys that match
     * their field names.
     */
    @JsonProperty("taskId")
    private String taskId;
    @JsonProperty("customerId")
    private String customerId;
    /**
     * 有效标志
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("contactsId")
    private String contactsId;
    /**
     * 回访结果
     */
    @JsonProperty("result")
    private String result;
    @JsonProperty("projectId")
    private String projectId;
    @JsonProperty("projectName")
    private String projectName;
    @JsonProperty("inspectId")
    private String inspectId;
    @JsonProperty("inspectName")
    private String inspectName;
    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;
}
