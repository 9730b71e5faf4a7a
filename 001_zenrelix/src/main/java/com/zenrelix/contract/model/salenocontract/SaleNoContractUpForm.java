/*
 * Update form that reuses every field of the create form unchanged.
 */
package com.zenrelix.contract.model.salenocontract;

import lombok.Data;

@Data
public class SaleNoContractUpForm extends SaleNoContractCrForm {

}
