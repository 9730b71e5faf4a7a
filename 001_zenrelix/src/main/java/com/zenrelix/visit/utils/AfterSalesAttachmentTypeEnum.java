/*
 * Lists the attachment categories; each pairs the type code given by getType with the display
 * label given by getTypeName.
 */
package com.zenrelix.visit.utils;

/**
 * 售后附件分类
 */
public enum AfterSalesAttachmentTypeEnum {
    /** 售后问题附件 */
    QUESTION_TYPE("question", "售后问题"),
    /** 巡检任务附件 */
    INSPECT_TYPE("inspect", "巡检任务"),
    /** 跟进评价附件 */
    EVALUATE_TYPE("evaluate", "跟进评价"),
    /** 项目报备附件 */
    REPORTING_TYPE("reporting", "项目报备"),
    /** 项目报备跟进附件 */
    REPORTING_FOLLOW_TYPE("reportingFollow", "项目报备跟进");

    private String type;
    private String typeName;

    AfterSalesAttachmentTypeEnum(String type, String typeName) {
        this.type = type;
        this.typeName = typeName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
