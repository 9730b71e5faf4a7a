/*
 * Update form with the same fields as the create form, applied by entity id.
 */
package com.zenrelix.mc.model.mcversionmsg;

import lombok.Data;

@Data
public class McVersionMsgUpForm extends McVersionMsgCrForm{

}
