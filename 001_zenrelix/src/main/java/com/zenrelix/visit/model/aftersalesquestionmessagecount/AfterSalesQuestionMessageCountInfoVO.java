package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import lombok.Data;

@Data
public class AfterSalesQuestionMessageCountInfoVO {
}
