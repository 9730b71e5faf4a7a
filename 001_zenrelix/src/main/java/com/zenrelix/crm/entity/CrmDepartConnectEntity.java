/*
 * Maps one row of CRM_DEPART_CONNECT to a Lombok @Data bean for MyBatis-Plus. Creator columns are
 * filled on insert and last-modify columns on update. The delete mark, user and time carry no fill
 * setting or @TableLogic, so callers must write them explicitly, and queries must filter on the
 * delete mark themselves.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 *
 * 部门对接
 *
 */
@Data
@TableName("CRM_DEPART_CONNECT")
public class CrmDepartConnectEntity {

    @TableId("ID")
    private String id;
    @TableField("CONNECT_MODULE")
    private String connectModule;
    /**
     * Boxed Integer, so an unset value stays null; under MyBatis-Plus's default not-null update
     * strategy, updateById then leaves the column unchanged.
     */
    @TableField("CONNECT_TYPE")
    private Integer connectType;
    @TableField("OBJECT_ID")
    private String objectId;
    @TableField("CONNECT_USER")
    private String connectUser;
    @TableField("RESIGN_USER")
    private String resignUser;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 修改者id
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;
    /**
     * 删除用户
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;


}
