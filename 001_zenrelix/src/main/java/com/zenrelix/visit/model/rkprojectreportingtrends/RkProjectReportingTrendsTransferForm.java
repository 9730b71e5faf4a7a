/*
 * Carries a reportingId, a userId and a description text.
 */
package com.zenrelix.visit.model.rkprojectreportingtrends;

import lombok.Data;

@Data
public class RkProjectReportingTrendsTransferForm {
    private String reportingId;

    private String userId;

    private String description;
}
