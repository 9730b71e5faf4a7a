package com.zenrelix.visit.model.aftersalesinspecttasktrends;

import lombok.Data;

/**
 * 巡检任务动态新建表单
 */
@Data
public class AftersalesInspecttasktrendsCrForm {
    /** 任务id */
    private String taskId;
    /** 巡检模板id */
    private String inspectTemplateId;
    /** 节点类型 */
    private String nodeType;
    /** 描述 */
    private String description;
    /** 用户id */
    private String userId;
}
