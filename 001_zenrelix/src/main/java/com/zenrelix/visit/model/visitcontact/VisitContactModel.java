package com.zenrelix.visit.model.visitcontact;

import lombok.Data;

@Data
public class VisitContactModel {
}
