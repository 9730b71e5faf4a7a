package com.zenrelix.visit.model.aftersalesinspecttask;

import lombok.Data;

@Data
public class InspectResultSummaryVO {

    private String address;
}
