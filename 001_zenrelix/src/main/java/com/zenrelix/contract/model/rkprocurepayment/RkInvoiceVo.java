/*
 * Holds an invoice id and a check-invoice value, both as strings, with Lombok-generated accessors.
 */
package com.zenrelix.contract.model.rkprocurepayment;

import lombok.Data;

@Data
public class RkInvoiceVo {

    String id;
    String checkInvoice;
}
