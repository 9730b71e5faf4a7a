package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import java.util.Date;
import lombok.Data;

@Data
public class AfterSalesQuestionMessageCountUpForm {

    private String id;

    private String questionId;

    private String count;

    private String creatorUserId;

    private Date creatorTime;

    private String lastModifyUserId;

    private Date lastModifyTime;
}
