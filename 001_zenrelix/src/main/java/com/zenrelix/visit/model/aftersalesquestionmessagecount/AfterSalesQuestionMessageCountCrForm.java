/*
 * Lombok @Data gives this create form accessors, equals, hashCode and toString; count is a String,
 * so numeric use needs parsing first.
 */
package com.zenrelix.visit.model.aftersalesquestionmessagecount;

import lombok.Data;

import java.util.Date;

/**
 * 问题消息统计表新建表单
 */
@Data
public class AfterSalesQuestionMessageCountCrForm {
    private String questionId;

    private String count;

    private String id;

    private String creatorUserId;

    private Date creatorTime;

    private String lastModifyUserId;

    private Date lastModifyTime;
}
