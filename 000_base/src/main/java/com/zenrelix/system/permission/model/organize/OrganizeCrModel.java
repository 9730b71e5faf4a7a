package com.zenrelix.system.permission.model.organize;

import lombok.Data;

/**
 * 组织扩展属性（OrganizeEntity.propertyJson）
 */
@Data
public class OrganizeCrModel {

    /**
     * 简称
     */
    private String shortName;

    /**
     * 负责人
     */
    private String managerId;

    /**
     * 电话
     */
    private String telePhone;

    /**
     * 地址
     */
    private String address;
}
