package com.zenrelix.system.permission.model.authorize;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * 数据权限条件参数
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class AuthorizeConditionModel {

    /**
     * 查询条件（QueryWrapper）
     */
    private Object obj;

    /**
     * 菜单主键
     */
    private String moduleId;

    /**
     * 表名
     */
    private String tableName;
}
