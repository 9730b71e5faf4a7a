package com.zenrelix.contract.model.rkprocurechangerelation;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 采购申请关联采购变更单
 *
 */
@Data
public class RkProcureChangeRelationUpForm {
    /**
     * 主键ID
     */
    private String id;

    /**
     * 主表
     */
    @JsonProperty("procureId")
    private String  procureId;
}
