package com.zenrelix.contract.model.rkreturnplansaler;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 客户销售维护
 *
 */
@Data
public class RkReturnPlanSalerCrForm {
    /** 客户所属业务员工号 */
    @JsonProperty("salerId")
    private String salerId;
    /** 描述 */
    @JsonProperty("description")
    private String description;
    /** 回款计划ID */
    @JsonProperty("planId")
    private String planId;
}
