/*
 * A Lombok @Data bean describing one customer contact row, with getters, setters, equals, hashCode
 * and toString generated over every field. Each field carries @JsonProperty with its own name, so
 * the JSON keys stay fixed even if a Java field is renamed. The class holds no logic, so none of
 * the values are checked or derived here.
 */
package com.zenrelix.crm.model.crmcustomercontacts;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 客户联系人
 */
@Data
public class CrmCustomerContactsListVO  {
    /**
     * 主键
     */
    @JsonProperty("id")
    private String id;

    /**
     * 客户状态
     */
    @JsonProperty("isBlock")
    private String isBlock;

    /**
     * 客户名称
     */
    @JsonProperty("name")
    private String name;
    /**
     * 客户名称(不带部门)
     */
    @JsonProperty("nameNoDept")
    private String nameNoDept;

    /**
     * 联系手机
     */
    @JsonProperty("phone")
    private String phone;

    /**
     * 职位
     */
    @JsonProperty("post")
    private String post;

    /**
     * 所属客户
     */
    @JsonProperty("customerId")
    private String customerId;

    /**
     * 项目Id
     */
    @JsonProperty("projectId")
    private String projectId;

    /**
     * 项目名称
     */
    @JsonProperty("projectName")
    private String projectName;

    /**
     * 客户名称
     */
    @JsonProperty("customerName")
    private String customerName;


    /**
     * 出生日期
     */
    @JsonProperty("birthday")
    private String birthday;

    /**
     * 性别
     */
    @JsonProperty("gender")
    private String gender;

    /**
     * 描述
     */
    @JsonProperty("description")
    private String description;

    /**
     * 联系地址
     */
    @JsonProperty("address")
    private String address;

    /**
     * 公共选项
     */
    @JsonProperty("publicMark")
    private String publicMark;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Date creatorTime;

    /**
     * 调整用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * Paired by name with lastModifyUserId, but the two are separate strings and nothing in this
     * class keeps them consistent.
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    /**
     * 调整时间
     */
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    private String enabledMark;

    /**
     * Stored apart from name and nameNoDept; this class does not derive one from the others.
     */
    @JsonProperty("department")
    private String department;
    /**
     * 企信分类
     */
    @JsonProperty("classification")
    private String classification;
    /**
     * 企信分类描述
     */
    @JsonProperty("classificationDesc")
    private String classificationDesc;

    /**
     * Boxed Integer, so a missing or null JSON value stays null instead of becoming 0.
     */
    @JsonProperty("isInspect")
    private Integer isInspect;

    /**
     * Free text with no check here tying it to the value of isInspect.
     */
    @JsonProperty("notInspectReason")
    private String notInspectReason;
    /**
     * 权限
     */
    @JsonProperty("publicType")
    private String publicType;

    /**
     * An independent string key with no link to id enforced in this class.
     */
    @JsonProperty("objectId")
    private String objectId;

    /**
     * 公司id
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * Kept separately from creatorUserId, so the two ids may differ.
     */
    @JsonProperty("originalCreatorUserId")
    private String originalCreatorUserId;

    /**
     * Name counterpart of originalCreatorUserId, set independently.
     */
    @JsonProperty("originalCreatorUserName")
    private String originalCreatorUserName;

    /**
     * A single string, not a collection, so any record structure lives inside the text.
     */
    @JsonProperty("connectRecords")
    private String connectRecords;

    /**
     * The JSON key is exactly "weChat", with a capital C, as fixed by the annotation.
     */
    @JsonProperty("weChat")
    private String weChat;

    /**
     * Boxed Integer, so null is possible and distinct from 0.
     */
    @JsonProperty("connectType")
    private Integer connectType;
}
