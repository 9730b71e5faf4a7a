package com.zenrelix.visit.model.after_sales_repair;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 维修表单
 *
 *
 */
@Data
public class AftersalesrepairflowCrForm {
    /**
    * 报修单ID
    */
    @JsonProperty("repairId")
    private String repairId;

    /**
    * 类型
    */
    @JsonProperty("flowType")
    private String flowType;

}
