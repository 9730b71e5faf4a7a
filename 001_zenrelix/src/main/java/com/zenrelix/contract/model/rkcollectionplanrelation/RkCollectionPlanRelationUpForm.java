package com.zenrelix.contract.model.rkcollectionplanrelation;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 到款记录与回款计划关联 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkCollectionPlanRelationUpForm extends RkCollectionPlanRelationCrForm {
}
