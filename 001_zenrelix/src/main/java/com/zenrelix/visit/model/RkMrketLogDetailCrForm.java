package com.zenrelix.visit.model;

import lombok.Data;

@Data
public class RkMrketLogDetailCrForm {

    private String marketId;
}
