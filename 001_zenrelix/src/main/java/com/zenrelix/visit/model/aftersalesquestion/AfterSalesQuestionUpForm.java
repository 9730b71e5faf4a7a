package com.zenrelix.visit.model.aftersalesquestion;

import lombok.Data;

@Data
public class AfterSalesQuestionUpForm {
}
