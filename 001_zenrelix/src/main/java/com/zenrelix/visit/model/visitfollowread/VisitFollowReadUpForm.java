/*
 * Lombok @Data form that links a follow-up id to a creator, a creation time and an Integer
 * enabledMark.
 */
package com.zenrelix.visit.model.visitfollowread;

import lombok.Data;

import java.util.Date;

@Data
public class VisitFollowReadUpForm {
    private String id;

    private String followUpId;

    private String creatorUserId;

    private Date creatorTime;

    private Integer enabledMark;
}
