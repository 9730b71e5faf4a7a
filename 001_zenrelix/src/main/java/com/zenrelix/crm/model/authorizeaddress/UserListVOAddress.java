package com.zenrelix.crm.model.authorizeaddress;

import lombok.Data;

import java.util.Date;
import java.util.List;

/**
 * 区域授权用户
 */
@Data
public class UserListVOAddress {
    /**
     * 主键
     */
    private String id;
    /**
     * 账户
     */
    private String account;
    /**
     * 姓名
     */
    private String realName;
    /**
     * 性别
     */
    private Integer gender;
    /**
     * 手机
     */
    private String mobilePhone;
    /**
     * 所属组织
     */
    private String organize;
    /**
     * 说明
     */
    private String description;
    /**
     * 状态
     */
    private Integer enabledMark;
    /**
     * 排序
     */
    private Long sortCode;
    /**
     * 创建时间
     */
    private Date creatorTime;
    /**
     * 管辖区域
     */
    private String addressList;
    /**
     * 授权区域
     */
    private List<String> authorizeAddress;
    /**
     * 标识是否为区域经理(1:是)
     */
    private String areaManagerFlag;
    /**
     * 标识是否为售后区域经理(1:是)
     */
    private String afterAreaManagerFlag;
    /**
     * 标识是否为销售区域经理(1:是)
     */
    private String saleAreaManagerFlag;
    /**
     * 公司标识
     */
    private String companyFlag;
}
