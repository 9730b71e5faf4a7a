package com.zenrelix.visit.model.visitfollowread;

import lombok.Data;

@Data
public class VisitFollowReadUpForm {
}
