package com.zenrelix.visit.model.visitcontact;

import lombok.Data;

@Data
public class VisitContactCrForm {

    private String name;
}
