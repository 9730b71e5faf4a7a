/*
 * Maps the bas_space table of spaces that form a tree through parentId, with -1 marking a top
 * level. BasSpaceController sets that marker on create, and
 * BasSpaceServiceImpl.getChildIdByParentId walks the tree.
 */
package com.zenrelix.logistics.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 空间（楼宇、楼层、房间等，树形）
 */
@Data
@TableName("bas_space")
public class BasSpaceEntity {

    /**
     * Set by the controller to a random uuid before saving.
     */
    @TableId("ID")
    private String id;

    /**
     * 上级空间，顶级为 -1
     */
    @TableField("PARENT_ID")
    private String parentId;

    /**
     * 空间名称
     */
    @TableField("SPACE_NAME")
    private String spaceName;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 删除标志
     */
    @TableField("DELETE_MARK")
    private Integer deleteMark;

    /**
     * 创建时间
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;

    /**
     * 创建人
     */
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
}
