package com.zenrelix.bonus.model.salebonusaudit;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 用户部门信息DTO
 */
@Data
public class UserDepartmentDTO {

    /**
     * 用户ID
     */
    @JsonProperty("USER_ID")
    private String userId;

    /**
     * 用户名称
     */
    @JsonProperty("USER_NAME")
    private String userName;

    /**
     * 部门树ID
     */
    @JsonProperty("DEPARTMENT_TREE")
    private String departmentTree;

    /**
     * 部门树名称
     */
    @JsonProperty("DEPARTMENT_TREE_NAME")
    private String departmentTreeName;

    /**
     * 部门ID
     */
    @JsonProperty("DEPARTMENT")
    private String department;

    /**
     * 部门名称
     */
    @JsonProperty("DEPARTMENT_NAME")
    private String departmentName;

    /**
     * 部门一级ID
     */
    @JsonProperty("DEPARTMENT_ONE")
    private String departmentOne;

    /**
     * 部门一级名称
     */
    @JsonProperty("DEPARTMENT_ONE_NAME")
    private String departmentOneName;

    /**
     * 职位ID
     */
    @JsonProperty("POSITION_ID")
    private String positionId;

    /**
     * 职位名称
     */
    @JsonProperty("POSITION_NAME")
    private String positionName;

    /**
     * 上级主管ID
     */
    @JsonProperty("HIGHER_UP")
    private String higherUp;

    /**
     * 上级主管名称
     */
    @JsonProperty("HIGHER_UP_NAME")
    private String higherUpName;

    /**
     * 部门主管ID
     */
    @JsonProperty("DEPARTMENT_MANAGER")
    private String departmentManager;

    /**
     * 部门主管名称
     */
    @JsonProperty("DEPARTMENT_MANAGER_NAME")
    private String departmentManagerName;
}
