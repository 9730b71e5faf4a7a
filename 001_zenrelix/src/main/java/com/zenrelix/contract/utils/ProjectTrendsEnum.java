/*
 * Names the nodes recorded in a project's activity trail, from creation and start approval through
 * staffing changes, pause, acceptance and after-sales transfer to project-manager changes, each as
 * a node code with a Chinese label.
 */
package com.zenrelix.contract.utils;

import java.util.HashMap;
import java.util.Map;

public enum ProjectTrendsEnum {

    CREATE("create","新建项目"),

    START_APPLY("startApply","开工申请"),

    START_AUDIT("startAudit","开工审核"),

    ASSIGNED_REGIONAL("assigned_regional","分派区域负责人"),

    CHANGE_REGIONAL("change_regional","变更区域负责人"),

    ASSIGNED_PROJECT("assigned_project","指定项目经理"),

    EXECUTE_PROJECT("execute_project","指定实施人员"),

    CHANGE_EXECUTE_PROJECT("change_execute_project","更换实施人员"),

    START("start","项目实施开工"),

    STOP("stop","项目暂停"),

    CANCELLATION("cancellation","作废"),

    RESTART("restart","项目重新开工"),

    /**
     * Map keys and stored values are the node strings character for character, with no trimming
     * anywhere in this enum.
     */
    OPERATION("operation ","实施"),

    ACCEPTED("accepted ","验收"),

    ACCEPTED_AUDIT("acceptedAudit ","验收审核"),

    ACCEPTED_APPLY("acceptApply ","项目验收申请"),

    TRANSFER_APPLY("transferApply","转移售后申请"),

    TRANSFER_AUDIT("transferAudit","转移售后审核"),

    TRANSFER("transfer","转售后"),

    CHANGE_HEADER_APPLY("changeHeaderApply","更换项目经理申请"),

    CHANGE_HEADER_AUDIT("changeHeaderAudit","更换项目经理审核")

    ;


    private String node;

    private String desc;

    ProjectTrendsEnum(String node, String desc) {
        this.node = node;
        this.desc = desc;
    }

    /**
     * Returns a new code-to-constant map; for example get("transfer") yields TRANSFER, and a code
     * not listed yields null.
     */
    public static Map<String, ProjectTrendsEnum> getAllToMap() {
        Map<String, ProjectTrendsEnum> map = new HashMap<>();
        for (ProjectTrendsEnum trendsEnum : ProjectTrendsEnum.values()) {
            map.put(trendsEnum.getNode(), trendsEnum);
        }
        return map;
    }

    public String getNode() {
        return node;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
