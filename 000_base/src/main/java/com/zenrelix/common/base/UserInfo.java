package com.zenrelix.common.base;

import lombok.Data;

import java.util.List;

/**
 * 当前登录用户信息
 */
@Data
public class UserInfo {

    /**
     * 用户主键
     */
    private String id;

    /**
     * 用户主键（同 id）
     */
    private String userId;

    /**
     * 账号
     */
    private String userAccount;

    /**
     * 用户姓名
     */
    private String userName;

    /**
     * 真实姓名
     */
    private String realName;

    /**
     * 所属组织主键
     */
    private String organizeId;

    /**
     * 所属部门主键
     */
    private String departmentId;

    /**
     * 直属主管主键
     */
    private String managerId;

    /**
     * 下属用户主键
     */
    private List<String> subordinateIds;

    /**
     * 是否管理员
     */
    private Boolean isAdministrator = false;

    /**
     * 租户（单租户部署时为空）
     */
    private String tenantId;
}
