package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.FieldFill;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

/**
 * 客户联系人
 */
@Data
@TableName("crm_customer_contacts")
public class CrmCustomerContactsEntity {
    /**
     * 主键
     */
    @TableId("ID")
    private String id;
    /**
     * 客户id
     */
    @TableField("CUSTOMER_ID")
    private String customerId;
    /**
     * 项目id
     */
    @TableField("PROJECT_ID")
    private String projectId;
    /**
     * 姓名
     */
    @TableField("NAME")
    private String name;
    /**
     * 姓名首字母
     */
    @TableField("PINYIN")
    private String pinyin;
    /**
     * 职务
     */
    @TableField("POST")
    private String post;
    /**
     * 性别
     */
    @TableField("GENDER")
    private String gender;
    /**
     * 生日
     */
    @TableField("BIRTHDAY")
    private String birthday;
    /**
     * 电话
     */
    @TableField("PHONE")
    private String phone;
    /**
     * 微信
     */
    @TableField("WE_CHAT")
    private String weChat;
    /**
     * 地址
     */
    @TableField("ADDRESS")
    private String address;
    /**
     * 备注
     */
    @TableField("DESCRIPTION")
    private String description;
    /**
     * 科室
     */
    @TableField("DEPARTMENT")
    private String department;
    /**
     * 分类
     */
    @TableField("CLASSIFICATION")
    private String classification;
    /**
     * 公开标志
     */
    @TableField("PUBLIC_MARK")
    private Integer publicMark;
    /**
     * 公开类型
     */
    @TableField("PUBLIC_TYPE")
    private String publicType;
    /**
     * 公开对象id
     */
    @TableField("OBJECT_ID")
    private String objectId;
    /**
     * 是否拉黑
     */
    @TableField("IS_BLOCK")
    private Integer isBlock;
    /**
     * 是否巡检
     */
    @TableField("IS_INSPECT")
    private Integer isInspect;
    /**
     * 不巡检原因
     */
    @TableField("NOT_INSPECT_REASON")
    private String notInspectReason;
    /**
     * 公司id
     */
    @TableField("COMPANY_ID")
    private String companyId;
    /**
     * 客户来源
     */
    @TableField("CUSTOMER_SOURCE")
    private String customerSource;
    /**
     * 代理商id
     */
    @TableField("AGENT_ID")
    private String agentId;
    /**
     * 代理商负责人id
     */
    @TableField("AGENT_MANAGER_ID")
    private String agentManagerId;
    /**
     * 原创建人
     */
    @TableField("ORIGINAL_CREATOR_USER_ID")
    private String originalCreatorUserId;
    /**
     * 交接记录
     */
    @TableField("CONNECT_RECORDS")
    private String connectRecords;
    /**
     * 交接类型
     */
    @TableField("CONNECT_TYPE")
    private Integer connectType;
    /**
     * 有效标志
     */
    @TableField(value = "ENABLED_MARK", fill = FieldFill.INSERT)
    private Integer enabledMark;
    /**
     * 创建时间
     */
    @TableField(value = "CREATOR_TIME", fill = FieldFill.INSERT)
    private Date creatorTime;
    /**
     * 创建用户
     */
    @TableField(value = "CREATOR_USER_ID", fill = FieldFill.INSERT)
    private String creatorUserId;
    /**
     * 修改时间
     */
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
}
