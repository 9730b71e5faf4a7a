package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 竞争对手实体
 *
 */
@Data
@TableName("CRM_COMPETITOR")
public class CrmCompetitorEntity {
    
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 竞争对手名称
     */
    @TableField("COMPETITOR_NAME")
    private String competitorName;
    /**
     * 优劣势状态
     */
    @TableField("ADVANTAGE_STATE")
    private String advantageState;
    /**
     * 分析报告
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 备注
     */
    @TableField("REMARK")
    private String remark;
    /**
     * 删除人id
     */
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    /**
     * 删除时间
     */
    @TableField("DELETE_TIME")
    private Date deleteTime;
   /**
     * 最后修改人id
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**
     * 创建人id
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 有效标志
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**
     * 删除标识
     */
    @TableField("DELETE_FLAG")
    private Integer deleteFlag;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;

}
