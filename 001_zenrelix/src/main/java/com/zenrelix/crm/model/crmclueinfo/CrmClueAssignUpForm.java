package com.zenrelix.crm.model.crmclueinfo;

import lombok.Data;

import java.util.List;

/**
 * 线索分配
 */
@Data
public class CrmClueAssignUpForm {
    /**
     * 主键
     */
    private String id;
    /**
     * 分配人员
     */
    private List<String> userIdList;
    /**
     * 说明
     */
    private String description;
}
