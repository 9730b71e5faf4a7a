/*
 * Update form with the same fields as the create form; no validation is declared, so id or any
 * other field may be null.
 */
package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import lombok.Data;

import java.util.Date;

/**
 * 问题消息统计表修改表单
 */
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
