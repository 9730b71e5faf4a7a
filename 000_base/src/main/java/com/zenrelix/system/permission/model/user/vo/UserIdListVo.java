package com.zenrelix.system.permission.model.user.vo;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 用户选择列表项
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class UserIdListVo extends UserBaseVO {

    /**
     * 显示名 姓名/账号
     */
    private String fullName;
}
