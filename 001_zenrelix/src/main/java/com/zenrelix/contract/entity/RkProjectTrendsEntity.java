/*
 * Maps one row of table rk_project_trends, a timeline entry that ties a node type, its description
 * and its executor to a project, contract and customer. Its audit columns declare fill strategies:
 * creator fields and the enabled mark are filled on insert and modify fields on update, which
 * MyBatis-Plus does only through a registered meta-object handler.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("rk_project_trends")
public class RkProjectTrendsEntity {

    /**
     * Key generation follows the global MyBatis-Plus setting because no IdType is declared, and
     * none of the fill strategies below sets this field.
     */
    @TableId("ID")
    private String id;

    /**
     * 项目ID
     */
    @TableField("PROJECT_ID")
    private String projectId;

    /**
     * 合同ID
     */
    @TableField("CONTRACT_ID")
    private String contractId;

    /**
     * 客户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;

    /**
     * 动态节点类型
     */
    @TableField("NODE_TYPE")
    private String nodeType;

    /**
     * 动态节点描述
     */
    @TableField("NODE_DESC")
    private String nodeDesc;

    /**
     * 节点执行人
     */
    @TableField("EXECUTOR_USER")
    private String executorUser;

    /**
     * 修改用户主键
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;

    /**
     * 创建用户主键
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;

    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;

    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;

    /**
     * 说明
     */
    @TableField("DESCRIPTION")
    private String description;

}
