package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目报备进度
 *
 */
@Data
@TableName("rk_project_reporting_trends")
public class RkProjectReportingTrendsEntity {
    /**主键
     */
    @TableId("ID")
    private String id;
    /**项目报备ID
     */
    @TableField("REPORTING_ID")
    private String reportingId;
    /**用户ID
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**用户
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**公司ID
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**节点类型
     */
    @TableField("NODE_TYPE")
    private String nodeType;
    /**节点备注
     */
    @TableField("DEAL_REMARK")
    private String dealRemark;
    /**节点结果
     */
    @TableField("DEAL_RESULT")
    private Integer dealResult;
    /**是否重复报备：0否1是
     */
    @TableField("IS_REPEATED_FILING")
    private Integer isRepeatedFiling;
    /**材料是否完善：0否1是
     */
    @TableField("IS_MATERIAL_COMPLETE")
    private Integer isMaterialComplete;
    /**最后修改人ID
     */
    @TableField(value = "LAST_MODIFY_USER_ID",fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    /**最后修改时间
     */
    @TableField(value = "LAST_MODIFY_TIME",fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    /**创建人ID
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**创建时间
     */
    @TableField(value = "CREATOR_TIME",fill = FieldFill.INSERT)
    private Date creatorTime;
    /**有效标记：0否1是
     */
    @TableField("ENABLED_MARK")
    private Integer enabledMark;
    /**描述
     */
    @TableField("DESCRIPTION")
    private String description;
    /**是否自助报备：0否1是
     */
    @TableField("IS_SELF")
    private Integer isSelf;
}
