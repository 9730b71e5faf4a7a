package com.zenrelix.system.permission.model.user.vo;

import lombok.Data;

/**
 * 用户所属组织名称
 */
@Data
public class UserOrganizeNameVO {

    /**
     * 是否默认组织
     */
    private Boolean isDefault;

    /**
     * 组织全称（从上到下，以 / 分隔）
     */
    private String fullName;
}
