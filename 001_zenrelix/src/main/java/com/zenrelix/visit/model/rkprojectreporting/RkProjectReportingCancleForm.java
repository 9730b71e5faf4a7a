/*
 * Carries only an id and a description text.
 */
package com.zenrelix.visit.model.rkprojectreporting;

import lombok.Data;

@Data
public class RkProjectReportingCancleForm {
    private String id;

    private String description;
}
