package com.zenrelix.crm.model.crmcustomercontacts;

import lombok.Data;

import java.util.Date;

/**
 * 客户联系人
 */
@Data
public class CrmCustomerContactsInfoVO {
    /**
     * 主键
     */
    private String id;
    /**
     * 客户id
     */
    private String customerId;
    /**
     * 项目id
     */
    private String projectId;
    /**
     * 姓名
     */
    private String name;
    /**
     * 姓名首字母
     */
    private String pinyin;
    /**
     * 职务
     */
    private String post;
    /**
     * 性别
     */
    private String gender;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 电话
     */
    private String phone;
    /**
     * 微信
     */
    private String weChat;
    /**
     * 地址
     */
    private String address;
    /**
     * 备注
     */
    private String description;
    /**
     * 科室
     */
    private String department;
    /**
     * 分类
     */
    private String classification;
    /**
     * 公开标志
     */
    private Integer publicMark;
    /**
     * 公开类型
     */
    private String publicType;
    /**
     * 公开对象id
     */
    private String objectId;
    /**
     * 是否拉黑
     */
    private Integer isBlock;
    /**
     * 是否巡检
     */
    private String isInspect;
    /**
     * 不巡检原因
     */
    private String notInspectReason;
    /**
     * 公司id
     */
    private String companyId;
    /**
     * 客户来源
     */
    private String customerSource;
    /**
     * 代理商id
     */
    private String agentId;
    /**
     * 代理商负责人id
     */
    private String agentManagerId;
    /**
     * 原创建人
     */
    private String originalCreatorUserId;
    /**
     * 交接记录
     */
    private String connectRecords;
    /**
     * 交接类型
     */
    private Integer connectType;
    /**
     * 有效标志
     */
    private String enabledMark;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 创建用户
     */
    private String creatorUserId;
    /**
     * 修改时间
     */
    private Date lastModifyTime;
    /**
     * 修改用户
     */
    private String lastModifyUserId;
}
