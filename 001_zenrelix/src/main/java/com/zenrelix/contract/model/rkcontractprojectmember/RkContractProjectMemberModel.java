package com.zenrelix.contract.model.rkcontractprojectmember;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 项目成员
 *
 */
@Data
public class RkContractProjectMemberModel {
    /**
     * 记录 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 项目id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 成员用户id
     */
    @JsonProperty("memberUserId")
    private String memberUserId;

    /**
     * 成员用户名称
     */
    @JsonProperty("memberUserName")
    private String memberUserName;

    /**
     * 项目角色
     */
    @JsonProperty("projectRole")
    private String projectRole;

    /**
     * 项目角色名称
     */
    @JsonProperty("projectRoleName")
    private String projectRoleName;

    /**
     * 入组日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("inDate")
    private Date inDate;

    /**
     * 出组日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd")
    @JsonProperty("outDate")
    private Date outDate;

    /**
     * 创建日期
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss")
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建用户名称
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;

}
