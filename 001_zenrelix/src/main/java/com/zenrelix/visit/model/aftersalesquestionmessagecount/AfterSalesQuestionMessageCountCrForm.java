package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import lombok.Data;

@Data
public class AfterSalesQuestionMessageCountCrForm {

    private String questionId;

    private String count;
}
