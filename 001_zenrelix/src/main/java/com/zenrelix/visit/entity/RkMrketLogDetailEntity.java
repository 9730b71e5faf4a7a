package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 拜访记录详情
 */
@Data
@TableName("RK_MRKET_LOG_DETAIL")
public class RkMrketLogDetailEntity {

    /**
     * id
     */
    @TableId("ID")
    private String id;

    /**
     * 拜访记录id
     */
    @TableField("MARKET_ID")
    private String marketId;

    /**
     * 目标
     */
    @TableField("TARGET")
    private String target;

    /**
     * 描述
     */
    @TableField("DESCRIBES")
    private String describes;

    /**
     * 计划
     */
    @TableField("PLAN")
    private String plan;

    /**
     * 最后修改用户
     **/
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     **/
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建用户
     **/
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     **/
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
}
