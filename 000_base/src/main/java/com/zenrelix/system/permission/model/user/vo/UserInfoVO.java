/*
 * User detail view with account, name, contact fields and avatar. It also carries the primary
 * organization id plus a list of named organization entries, along with the manager and position
 * ids.
 */
package com.zenrelix.system.permission.model.user.vo;

import lombok.Data;

import java.util.List;

/**
 * 用户详情
 */
@Data
public class UserInfoVO {

    private String id;

    private String account;

    private String realName;

    private String mobilePhone;

    private String email;

    private String headIcon;

    private String organizeId;

    /**
     * 所属组织名称
     */
    private List<UserOrganizeNameVO> organizeNames;

    private String managerId;

    private String positionId;
}
