/*
 * Update form reusing the create form's fields and JSON keys unchanged.
 */
package com.zenrelix.bonus.model.oabonusaudit;

import lombok.Data;

@Data
public class OaBonusAuditUpForm extends OaBonusAuditCrForm {
}
