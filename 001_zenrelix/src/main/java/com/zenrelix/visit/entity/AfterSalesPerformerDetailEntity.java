/*
 * Maps one row of AFTER_SALES_PERFORMER_DETAIL through MyBatis-Plus annotations, with Lombok
 * generating accessors. Each row ties a handler user, with name and department, to a company and a
 * performer group id.
 */
package com.zenrelix.visit.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 创建问题时保存历史的处理人组，按公司
 */
@Data
@TableName("AFTER_SALES_PERFORMER_DETAIL")
public class AfterSalesPerformerDetailEntity {
    //ID
    @TableId("ID")
    private String id;
    //公司id
    @TableField("COMPANY_ID")
    private String companyId;
    //问题得id
    @TableField("PERFORMER_ID")
    private String performerId;
    //问题处理人id
    @TableField("PERFORMER_USER_ID")
    private String performerUserId;
    //问题处理人姓名
    @TableField("PERFORMER_NAME")
    private String performerName;
    //问题处理人部门
    @TableField("PERFORMER_DEPARTMENT")
    private String performerDepartment;
    /**
     * Department display name, stored as text next to the department id.
     */
    @TableField("PERFORMER_DEPARTMENT_NAME")
    private String performerDepartmentName;
    //当前登录人
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    /**
     * No fill strategy is declared on these audit columns, so MyBatis-Plus auto-fill skips them
     * and they are saved as set on the object.
     */
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 是否选用
     */
    @TableField("ENABLE_MARK")
    private String enableMark;
}
