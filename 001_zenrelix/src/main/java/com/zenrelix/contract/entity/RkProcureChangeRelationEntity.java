/*
 * Maps one row of the rk_procure_change_relation table, linking a change record id to a
 * procurement record id with creator, modifier and enable-mark fields. Lombok @Data generates the
 * accessors, equals, hashCode and toString that MyBatis-Plus and callers use.
 */
package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 变更与采购单关联
 *
 */
@Data
@TableName("rk_procure_change_relation")
public class RkProcureChangeRelationEntity {
    /**
     * Primary key column ID; with no id type given here, MyBatis-Plus applies its globally
     * configured id strategy on insert.
     */
    @TableId(value = "ID")
    private String id;
    /**
     * 变更单id
     */
    @TableField(value = "CHANGE_ID")
    private String changeId;
    /**
     * 采购单id
     */
    @TableField(value = "PROCURE_ID")
    private String procureId;
    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME")
    private Date creatorTime;
    /**
     * 有效标记
     */
    @TableField(value = "ENABLE_MARK")
    private String enableMark;

}
