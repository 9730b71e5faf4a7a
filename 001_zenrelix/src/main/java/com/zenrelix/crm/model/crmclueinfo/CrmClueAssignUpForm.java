package com.zenrelix.crm.model.crmclueinfo;

import java.util.List;
import lombok.Data;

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
    private String userIdList;
    /**
     * 说明
     */
    private String description;
}
