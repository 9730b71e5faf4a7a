/*
 * Lombok data holder with the same nine fields as RkMrketLogDetailCrForm, id listed first; the
 * generated equals compares all nine.
 */
package com.zenrelix.visit.model;

import lombok.Data;

import java.util.Date;

@Data
public class RkMrketLogDetailUpForm {
    private String id;

    private String marketId;

    private String target;

    private String describes;

    private String plan;

    private String lastModifyUserId;

    private Date lastModifyTime;

    private String creatorUserId;

    private Date creatorTime;
}
