package com.zenrelix.contract.model.rkagent;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 修改
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class RkAgentUpForm extends RkAgentCrForm {
}
