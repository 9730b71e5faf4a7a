/*
 * Form holding one depart-connect record: its id, the resigned user, the system module, the
 * operation type, the receiving user and the id of the module's data.
 */
package com.zenrelix.crm.model.crmdepartconnect;

import com.baomidou.mybatisplus.annotation.TableField;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

@Data

public class CrmDepartConnectUpForm {
    /** ID */
    private String id;
    /** 离职人员 */
    @JsonProperty("resignUser")
    private String resignUser;
    /** 系统模块 */
    @JsonProperty("connectModule")
    private String connectModule;
    /** 操作类型 */
    @TableField("CONNECT_TYPE")
    private Integer connectType;
    /** 接收人 */
    @JsonProperty("connectUser")
    private String connectUser;
    /** 模块数据 */
    @JsonProperty("objectId")
    private String objectId;
}
