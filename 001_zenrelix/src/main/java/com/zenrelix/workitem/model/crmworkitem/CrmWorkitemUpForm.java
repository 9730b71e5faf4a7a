package com.zenrelix.workitem.model.crmworkitem;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 工作项修改表单
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CrmWorkitemUpForm extends CrmWorkitemCrForm {
}
