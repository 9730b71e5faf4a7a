package com.zenrelix.contract.model.rkattachment;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 附件 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkAttachmentUpForm extends RkAttachmentCrForm {
}
