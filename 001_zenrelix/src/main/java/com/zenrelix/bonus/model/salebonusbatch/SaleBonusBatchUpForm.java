package com.zenrelix.bonus.model.salebonusbatch;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 奖金批次更新表单
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SaleBonusBatchUpForm extends SaleBonusBatchCrForm {
    // 更新表单继承创建表单的所有字段
}
