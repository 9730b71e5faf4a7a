package com.zenrelix.mc.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 系统版本消息
 */
@Data
@TableName("mc_version_msg")
public class McVersionMsgEntity {

    /**
     * 主键
     */
    @TableId("ID")
    private String id;

    /**
     * 版本号
     */
    @TableField("VERSION")
    private String version;

    /**
     * 更新内容
     */
    @TableField("CONTENT")
    private String content;

    /**
     * 状态
     */
    @TableField("ENABLED_MARK")
    private String enabledMark;

    /**
     * 发送时间
     */
    @TableField("SEND_TIME")
    private Date sendTime;

    /**
     * 发送人
     */
    @TableField("SEND_USER_ID")
    private String sendUserId;

    /**
     * 所属公司
     */
    @TableField("COMPANY_ID")
    private String companyId;

    /**
     * 创建部门
     */
    @TableField("CREATOR_DEPT_ID")
    private String creatorDeptId;

    /**
     * 删除标识
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;

    /**
     * 删除人
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;

    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;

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
