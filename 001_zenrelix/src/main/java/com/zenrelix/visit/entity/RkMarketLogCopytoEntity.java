package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.Date;

/**
 * 营销记录抄送关系
 *
 */
@TableName("RK_MARKET_LOG_COPYTO")
@Data
@EqualsAndHashCode(callSuper=false)
public class RkMarketLogCopytoEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 营销记录ID
     */
    @TableField("MARKET_LOG_ID")
    private String marketLogId;
    /**
     * 抄送人员:UserEntity IDS
     */
    @TableField("USER_ID_COPYS")
    private String userIdCopys;
    /**
     * LOG_TYPE
     */
    @TableField("LOG_TYPE")
    private String logType;
    /**
     * 创建人
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 修改人
     */
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
}
