package com.zenrelix.crm.model.crmdepartconnect;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

/**
 * 部门关联客户信息表
 *
 */
@Data
public class CrmDepartConnectInfoVO {
    /**
     * 主键id
     **/
    @JsonProperty("id")
    private String id;
    /**
     * 关联离职人员id
     **/
    @JsonProperty("resignUser")
    private String resignUser;
    /**
     * 关联模块
     **/
    @JsonProperty("connectModule")
    private String connectModule;
    /**
     * 关联类型
     **/
    @TableField("CONNECT_TYPE")
    private Integer connectType;
    /**
     * 关联人员id
     **/
    @JsonProperty("connectUser")
    private String connectUser;
    /**
     * 关联对象id
     **/
    @JsonProperty("objectId")
    private String objectId;
}
