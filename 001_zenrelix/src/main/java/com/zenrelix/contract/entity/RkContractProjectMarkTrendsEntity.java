package com.zenrelix.contract.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 项目标记动态
 *
 */
@Data
@TableName("RK_CONTRACT_PROJECT_MARK_TRENDS")
public class RkContractProjectMarkTrendsEntity{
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
     * 标记状态
     */
    @TableField("mark_status")
    private String markStatus;

    /**
     * 标记类型
     */
    @TableField("MARK_TYPE")
    private String markType;

    /**
     * 标记备注
     */
    @TableField("MARK_REMARKS")
    private String markRemarks;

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
