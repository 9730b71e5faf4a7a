/*
 * Holds after-sales question counts for one company, product and project, with one counter per
 * question state; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import lombok.Data;

@Data
public class QuestionSstatisticsSummaryVO {
    private String companyId;
    private String companyName;
    private String productCompanyId;
    private String productCompanyName;
    private String productId;
    private String productName;
    private Integer questionNum;
    private String type;
    /**
     * Counters start at 0, so a state that is never set reads as zero, unlike questionNum, which
     * stays null until set.
     */
    private Integer draftNum = 0;
    private Integer auditNum = 0;
    private Integer pendingOrdersNum = 0;
    private Integer receivedOrderNum = 0;
    private Integer pendingNum = 0;
    private Integer resolvedNum = 0;
    private Integer rejectedNum = 0;
    private Integer closeNum = 0;
    private String projectId;
    private String projectName;

}
