/*
 * Maps one row of the crm_follow_information table to a Java object through MyBatis-Plus, with
 * Lombok's @Data generating accessors, equals, hashCode and toString; each field names its column
 * explicitly, so renaming a field keeps the mapping.
 */
package com.zenrelix.crm.entity;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;
import lombok.Data;

import java.util.Date;

@Data
@TableName("crm_follow_information")
public class CrmFollowInformationEntity {
    @TableField("LAST_MODIFY_USER_ID")
    private String lastModifyUserId;
    @TableField("LAST_MODIFY_TIME")
    private Date lastModifyTime;
    @TableField("CREATOR_USER_ID")
    private String creatorUserId;
    @TableField("CREATOR_TIME")
    private Date creatorTime;
    /**
     * Primary key column ID, which MyBatis-Plus uses for its by-id selects, updates and deletes.
     */
    @TableId("ID")
    private String id;
    @TableField("FOLLOW_SOURCE")
    private String followSource;
    @TableField("SOURCE_ID")
    private String sourceId;
    @TableField("FOLLOW_TYPE")
    private String followType;
    @TableField("FOLLOW_CONTENT")
    private String followContent;
    @TableField("FOLLOW_USER")
    private String followUser;
    @TableField("FOLLOW_TEL")
    private String followTel;
    @TableField("INTENTIONAL_DEGREE")
    private String intentionalDegree;
    @TableField("FOLLOW_TIME")
    private Date followTime;
    @TableField("SOURCE_NAME")
    private String sourceName;
    @TableField("FILES")
    private String files;
    @TableField("FOLLOW_PERSION")
    private String followPersion;
    /**
     * Because exist = false leaves badge out of the generated SQL, it is never saved and stays
     * null after a load until code sets it.
     */
    @TableField(exist = false)
    private Boolean badge;
}
