package com.zenrelix.crm.model.crmcustomercontacts;

import lombok.Data;

/**
 * 联系人下拉
 */
@Data
public class LinkManSelectListVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 名称
     */
    private String fullName;
    /**
     * 是否叶子节点
     */
    private Boolean isLeaf;
}
