/*
 * Maps short string codes to display labels for work item record kinds, task statuses and work
 * item sources, all in one enum. Codes resolve to labels by a linear scan over the constants, or
 * to constants through a map built on demand.
 */
package com.zenrelix.workitem.utils;

import java.util.HashMap;
import java.util.Map;

public enum WorkItemTypeEnum {
    //工作事项类型
    RECORD_LOG_TYPE("record", "修改记录"),
    COMMENT_LOG_TYPE("comment", "评论"),
    FILE_LOG_TYPE("file", "上传附件"),
    FILE_WORK_TYPE("masterFile", "主工作附件"),
    NORMAL_WORK_TYPE("normalWork", "普通工作项"),
    MJ_WORK_TYPE("mjWork", "青禾任务管理"),
    //任务任务状态
    TASK_MANAGEMENT_TYPE_TODO("todo", "待办"),
    TASK_MANAGEMENT_TYPE_INPROGRESS("inprogress", "进行中"),
    TASK_MANAGEMENT_TYPE_WAITINGCHECK("waitingCheck", "待验收"),
    TASK_MANAGEMENT_TYPE_COMPLETED("completed", "已完成"),
    TASK_MANAGEMENT_TYPE_REJECT("reject", "驳回"),
    TASK_MANAGEMENT_TYPE_DISCONTINUE("discontinue", "暂停"),
    TASK_MANAGEMENT_TYPE_TERMINATION("termination", "终止"),

    //工作项来源
    SOURCE_TYPE_OTHERSSOURCE("othersSource", "其他"),
    SOURCE_TYPE_AFTERSALEWORK("afterSaleWork", "售后工单"),
    SOURCE_TYPE_PROJECTQUESTION("projectQuestion", "项目问题");

    private String type;
    private String desc;

    public static String getByCode(String code) {
        for (WorkItemTypeEnum status : WorkItemTypeEnum.values()) {
            if (status.getType().equals(code)) {
                return status.getDesc();
            }
        }
        return null;
    }

    public String getType() {
        return type;
    }

    /**
     * The setters change the shared constant itself, so later lookups anywhere see the new value.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    WorkItemTypeEnum(String type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    /**
     * Builds a new map on every call, keyed by type; all sixteen shown types are distinct, so no
     * entry overwrites another.
     */
    public static Map<String, WorkItemTypeEnum> getAllToMap() {
        Map<String, WorkItemTypeEnum> map = new HashMap<>();
        for (WorkItemTypeEnum alarmType : WorkItemTypeEnum.values()) {
            map.put(alarmType.getType(), alarmType);
        }
        return map;
    }
}
