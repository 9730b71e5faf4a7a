package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 经营日志项目数据
 */
@Data
@TableName("RK_MARKET_LOG_PROJECT_DATA")
public class RkMarketLogProjectDataEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 经营类型
     */
    @TableField("market_type")
    private Integer marketType;
    /**
     * 类型
     */
    @TableField("type")
    private String type;
    /**
     * 组织id
     */
    @TableField("ORGANIZE_ID")
    private String organizeId;
    /**
     * 部门id
     */
    @TableField("DEPARTMENT_ID")
    private String departmentId;
    /**
     * 经营日志主表id
     */
    @TableField("MARKET_LOG_ID")
    private String marketLogId;
    /**
     * 客户报备主键
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 客户名字
     */
    @TableField("CUSTOMER_NAME")
    private String customerName;
    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 项目名称
     */
    @TableField("PROJECT_NAME")
    private String projectName;
    /**
     * 项目全称
     */
    @TableField("PROJECT_NAME_ALL")
    private String projectNameAll;
    /**
     * 项目编码
     */
    @TableField("PROJECT_CODE")
    private String projectCode;
    /**
     * 填写工时
     */
    @TableField("MAN_HOUR")
    private String manHour;
    /**
     * 人天
     */
    @TableField("human_day")
    private String humanDay;
    /**
     * 创建者
     */
    @TableField(value = "CREATOR_USER_ID",fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 操作时间
     */
    @TableField("option_date")
    private Date optionDate;
    /**
     * 最后修改用户
     **/
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.INSERT_UPDATE)
    private String lastModifyUserId;
    /**
     * 最后修改时间
     **/
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.INSERT_UPDATE)
    private Date lastModifyTime;
    /**
     * 项目沟通内容
     */
    @TableField("CONTENT")
    private String content;
    /**
     * 实际工时
     */
    @TableField("WORK_DAY")
    private BigDecimal workDay;

    /**
     * 状态
     */
    @TableField("STATE")
    private String state;
}
