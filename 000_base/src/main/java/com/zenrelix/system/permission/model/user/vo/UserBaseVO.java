/*
 * Minimal user view with id, account, real name, organization id and avatar, which UserIdListVo
 * extends.
 */
package com.zenrelix.system.permission.model.user.vo;

import lombok.Data;

/**
 * 用户基本信息
 */
@Data
public class UserBaseVO {

    private String id;

    private String account;

    private String realName;

    private String organizeId;

    private String headIcon;
}
