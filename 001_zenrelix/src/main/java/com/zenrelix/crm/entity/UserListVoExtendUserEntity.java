package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableName;
import com.zenrelix.system.permission.entity.UserEntity;
import lombok.Data;

import java.util.List;

/**
 * 权限用户信息
 */
@Data
@TableName("base_user")
public class UserListVoExtendUserEntity extends UserEntity{
    /**
     * 管辖区域
     */
    @TableField(exist = false)
    private String addressList;

    /**
     * 授权区域
     */
    @TableField(exist = false)
    private List<String> authorizeAddress;

    /**
     * 标识是否为区域经理(1:是)
     */
    @TableField(exist = false)
    private String areaManagerFlag;


    /**
     * 标识是否为子区域经理(1:是)
     */
    @TableField(exist = false)
    private String afterAreaManagerFlag;
    
    /**
     * 标识是否为销售区域经理(1:是)
     */
    @TableField(exist = false)
    private String saleAreaManagerFlag;

    /**
     * 标识是否总公司 1总公司
     */
    @TableField(exist = false)
    private String companyFlag;
}
