/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

public class CrmOpportunitySummaryListVo {
}
