/*
 * Maps rows of the crm_dictionaries table, each a name, value and code, to objects through
 * MyBatis-Plus, with Lombok-generated accessors.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

@Data
@TableName("crm_dictionaries")
public class CrmLeadSettingsEntity {
    @TableId("ID")
    private String id;
    @TableField("DIC_NAME")
    private String dicName;
    @TableField("DIC_VALUE")
    private String dicValue;
    @TableField("DIC_CODE")
    private String dicCode;
}
