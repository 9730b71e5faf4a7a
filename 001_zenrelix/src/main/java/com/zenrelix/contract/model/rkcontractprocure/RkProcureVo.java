/*
 * Groups one procurement record's details with the list of contracts linked to it.
 */
package com.zenrelix.contract.model.rkcontractprocure;

import lombok.Data;

import java.util.List;

/**
 * Lombok generates the accessors, equals, hashCode and toString.
 */
@Data
public class RkProcureVo {

    /**采购档案信息*/
    private RkContractProcureVo procureInfo;

    /**合同列表信息*/
    private List<RkContractVo> contractList;

}
