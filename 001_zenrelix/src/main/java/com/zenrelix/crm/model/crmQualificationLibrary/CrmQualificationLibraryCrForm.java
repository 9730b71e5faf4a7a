/*
 * Holds one qualification library record as read from or written to JSON: Jackson binds each key
 * given in @JsonProperty to the matching field, and Lombok generates the accessors, equals,
 * hashCode and toString.
 */
package com.zenrelix.crm.model.crmQualificationLibrary;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

import java.util.List;
import java.util.Map;

/**
 * The issue and deadline dates bind as Long numbers, whereas creatorTime and deleteTime bind as
 * plain strings.
 */
@Data
public class CrmQualificationLibraryCrForm {

    /**
     * 资质状态
     */
    @JsonProperty("status")
    private String status;

    @Getter
    @Setter
    private Map<String,List<String>> candidateList;

    /**
     * 文件名
     */
    @JsonProperty("qualificationName")
    private String qualificationName;

    /**
     * 文件编号
     */
    @JsonProperty("issueNumber")
    private String issueNumber;

    /**
     * 发证日期
     */
    @JsonProperty("issueDate")
    private Long issueDate;

    /**
     * 到期日
     */
    @JsonProperty("deadLineDate")
    private Long deadLineDate;

    /**
     * 签发单位
     */
    @JsonProperty("owner")
    private String owner;

    /**
     * 编号
     */
    @JsonProperty("number")
    private String number;

    /**
     * 附件
     */
    @JsonProperty("attachments")
    private String attachments;

    /**
     * 备注
     */
    @JsonProperty("description")
    private String description;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * Creation time, kept as text rather than a number.
     */
    @JsonProperty("creatorTime")
    private String creatorTime;

    /**
     * 修改用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 删除时间
     */
    @JsonProperty("deleteTime")
    private String deleteTime;

    /**
     * 所属部门
     */
    @JsonProperty("ownerName")
    private String ownerName;

}
