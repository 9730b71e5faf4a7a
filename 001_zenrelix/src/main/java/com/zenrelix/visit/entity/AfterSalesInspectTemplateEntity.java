package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 售后巡检模板配置
 */
@Data
@TableName("after_sales_inspect_template")
public class AfterSalesInspectTemplateEntity {
    //主键
    @TableId("ID")
    private String id;
    //模板名称
    @TableField("NAME")
    private String name;
    //创建人id
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    //建立时间
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    //有效标志
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    //备注
    @TableField("DESCRIPTION")
    private String description;
    //修改人id
    @TableField(value = "LAST_MODIFY_USER_ID", fill = FieldFill.UPDATE)
    private String lastModifyUserId;
    //修改时间
    @TableField(value = "LAST_MODIFY_TIME", fill = FieldFill.UPDATE)
    private Date lastModifyTime;
    //删除人id
    @TableField("DELETE_USER_ID")
    private String deleteUserId;
    //删除时间
    @TableField("DELETE_TIME")
    private Date deleteTime;
}
