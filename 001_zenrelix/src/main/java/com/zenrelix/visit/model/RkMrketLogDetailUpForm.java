package com.zenrelix.visit.model;

import lombok.Data;

@Data
public class RkMrketLogDetailUpForm {

    private String id;
}
