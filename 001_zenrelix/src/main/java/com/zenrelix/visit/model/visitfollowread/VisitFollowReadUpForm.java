package com.zenrelix.visit.model.visitfollowread;

import java.util.Date;
import lombok.Data;

@Data
public class VisitFollowReadUpForm {

    private String id;

    private String followUpId;

    private String creatorUserId;

    private Date creatorTime;

    private Integer enabledMark;
}
