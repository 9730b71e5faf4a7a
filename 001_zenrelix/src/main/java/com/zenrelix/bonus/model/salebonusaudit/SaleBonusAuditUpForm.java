package com.zenrelix.bonus.model.salebonusaudit;

import lombok.Data;

/**
 * 销售奖金稽核更新表单
 */
@Data
public class SaleBonusAuditUpForm extends SaleBonusAuditCrForm {
}
