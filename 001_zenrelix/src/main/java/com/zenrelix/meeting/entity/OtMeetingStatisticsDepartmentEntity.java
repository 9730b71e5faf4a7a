/*
 * Maps one row of ot_meeting_statistics_department to a MyBatis-Plus entity. Each row is a
 * department record with a parent id, category, code, name, manager, sort order, status and
 * soft-delete columns. Every field is bound to its column by an explicit annotation, so the Java
 * names, which keep the columns' flat lowercase spelling, can be renamed without touching the
 * schema. Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package com.zenrelix.meeting.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 部门表
 */
@Data
@TableName("ot_meeting_statistics_department")
public class OtMeetingStatisticsDepartmentEntity{
    /**
     * 主键
     */
	@TableId("F_ID")
    private String id;
    /**
     * F_PARENTID
     */
	@TableField("F_PARENTID")
    private String parentid;
    /**
     * 所属分类
     */
	@TableField("F_CATEGORY")
    private String category;
    /**
     * 编号
     */
	@TableField("F_ENCODE")
    private String encode;
    /**
     * F_FULLNAME
     */
	@TableField("F_FULLNAME")
    private String fullName;
    /**
     * F_MANAGERID
     */
	@TableField("F_MANAGERID")
    private String managerid;
    /**
     * F_PROPERTYJSON
     */
	@TableField("F_PROPERTYJSON")
    private String propertyjson;
    /**
     * F_DESCRIPTION
     */
	@TableField("F_DESCRIPTION")
    private String description;
    /**
     * 排序
     */
	@TableField("F_SORTCODE")
    private Long sortcode;
    /**
     * 状态
     */
	@TableField("F_ENABLEDMARK")
    private Integer enabledmark;
    /**
     * 创建时间
     */
	@TableField("F_CREATORTIME")
    private Date creatortime;
    /**
     * 创建用户
     */
	@TableField("F_CREATORUSERID")
    private String creatoruserid;
    /**
     * 修改时间
     */
	@TableField("F_LASTMODIFYTIME")
    private Date lastmodifytime;
    /**
     * 修改用户
     */
	@TableField("F_LASTMODIFYUSERID")
    private String lastmodifyuserid;
    /**
     * 删除标记
     */
	@TableField("F_DELETEMARK")
    private Integer deletemark;
    /**
     * 删除时间
     */
	@TableField("F_DELETETIME")
    private Date deletetime;
    /**
     * 删除用户
     */
	@TableField("F_DELETEUSERID")
    private String deleteuserid;
	/**
	 * Holds the organisation tree as one string column that nothing here splits or checks. Unlike
	 * the F_-prefixed columns, DUPAN_SORT and IMPORTANT_SORT have no prefix. Both sort fields are
	 * boxed Integer while sortcode is Long, so each stays null until it is set.
	 */
	@TableField("F_ORGANIZEIDTREE")
    private String organizeidtree;
    /**
     * 所属公司
     */
	@TableField("F_COMPANYID")
    private String companyid;
    /**
     * 督办排序
     */
	@TableField("DUPAN_SORT")
    private Integer dupanSort;
    /**
     * 重要会议排序
     */
	@TableField("IMPORTANT_SORT")
    private Integer importantSort;

}
