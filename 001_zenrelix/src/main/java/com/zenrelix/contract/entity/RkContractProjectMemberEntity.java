/*
 * Maps one row of RK_CONTRACT_PROJECT_MEMBER, linking a member user and department to a project
 * with a project role, join and leave dates and a company. The creator fields are marked for
 * filling on insert and the last-modify fields on update, so MyBatis-Plus fill handling sets them
 * rather than the caller.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over all fields, so equality
 * compares the ID and audit columns as well as the membership data.
 */
@Data
@TableName("RK_CONTRACT_PROJECT_MEMBER")
public class RkContractProjectMemberEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 成员用户
     */
    @TableField("MEMBER_USER_ID")
    private String memberUserId;

    /**
     * 成员部门
     */
    @TableField("MEMBER_DEPT_ID")
    private String memberDeptId;

    /**
     * 项目角色
     */
    @TableField("PROJECT_ROLE")
    private String projectRole;

    /**
     * 加入时间
     */
    @TableField("IN_DATE")
    private Date inDate;

    /**
     * 离开时间
     */
    @TableField("OUT_DATE")
    private Date outDate;

    /**
     * 公司主体
     */
    @TableField("COMPANY_ID")
    private String companyId;

  /**
    * 创建用户
    */
  @TableField(value ="CREATOR_USER_ID",fill = FieldFill.INSERT)
  private String creatorUserId;

  /**
    * 创建时间
    */
  @TableField(value ="CREATOR_TIME",fill = FieldFill.INSERT)
  private Date creatorTime;

  /**
    * 创建部门
    */
  @TableField(value ="CREATOR_DEPT_ID",fill = FieldFill.INSERT)
  private String creatorDeptId;

  /**
    * 修改用户
    */
  @TableField(value ="LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
  private String lastModifyUserId;

  /**
    * 修改时间
    */
  @TableField(value ="LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
  private Date lastModifyTime;


}
