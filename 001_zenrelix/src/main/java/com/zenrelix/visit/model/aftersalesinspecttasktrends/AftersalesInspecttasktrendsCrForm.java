package com.zenrelix.visit.model.aftersalesinspecttasktrends;

import lombok.Data;

@Data
public class AftersalesInspecttasktrendsCrForm {
}
