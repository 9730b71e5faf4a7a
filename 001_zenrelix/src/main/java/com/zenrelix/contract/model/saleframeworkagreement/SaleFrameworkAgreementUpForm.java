/*
 * Declares nothing of its own, so it accepts exactly the fields of SaleFrameworkAgreementCrForm.
 */
package com.zenrelix.contract.model.saleframeworkagreement;

import lombok.Data;

@Data
public class SaleFrameworkAgreementUpForm extends SaleFrameworkAgreementCrForm {

}
