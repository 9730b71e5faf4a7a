package com.zenrelix.visit.model.visitfollowup;

import lombok.Data;

@Data
public class VisitFollowUpUserInfoDTO {
}
