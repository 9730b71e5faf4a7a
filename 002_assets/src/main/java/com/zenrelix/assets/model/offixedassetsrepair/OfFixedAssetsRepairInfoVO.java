/*
 * Holds one fixed-asset repair record as a data carrier for JSON output, with Lombok's @Data
 * generating accessors, equals, hashCode and toString. Each field's JSON key is pinned by
 * @JsonProperty, except deleteMarkDesc, which takes Jackson's default name from its getter. The
 * creation and update dates are written as "yyyy-MM-dd HH:mm:ss" text in GMT+8. deleteTime has no
 * format, so it follows the mapper's default date handling. The two finish dates are Long, so they
 * serialize as plain numbers.
 */
package com.zenrelix.assets.model.offixedassetsrepair;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;

/**
 * 固定资产报修
 *
 */
@Data
public class OfFixedAssetsRepairInfoVO {
    /**主键*/
    @JsonProperty("id")
    private String id;
    /**资产id*/
    @JsonProperty("assetsId")
    private String assetsId;
    /**业务单据编码（保障单号）*/
    @JsonProperty("businessCode")
    private String businessCode;
    /**维修人*/
    @JsonProperty("name")
    private String name;
    /**状态*/
    @JsonProperty("status")
    private String status;
    /**维修状态*/
    @JsonProperty("repairStatus")
    private String repairStatus;
    /**维修方式*/
    @JsonProperty("type")
    private String type;
    /**预计完成时间*/
    @JsonProperty("planFinishDate")
    private Long planFinishDate;
    /**实际完成时间*/
    @JsonProperty("actualFinishDate")
    private Long actualFinishDate;
    /**维修内容*/
    @JsonProperty("content")
    private String content;
    /**报修人*/
    @JsonProperty("reportUserId")
    private String reportUserId;
    /**附件*/
    @JsonProperty("pictures")
    private String pictures;
    /**备注*/
    @JsonProperty("description")
    private String description;
    /**创建用户*/
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * The creator's display name sits beside creatorUserId, and the class does not link the two,
     * so code building this object sets each one itself.
     */
    @JsonProperty("creatorUserName")
    private String creatorUserName;
    /**创建日期*/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**更新用户*/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * The display name of the last modifier is set separately from lastModifyUserId. The two
     * values are not kept in step automatically.
     */
    @JsonProperty("lastModifyUserName")
    private String lastModifyUserName;
    /**更新日期*/
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**删除标记*/
    @JsonProperty("deleteMark")
    private Integer deleteMark;
    /**删除备注*/
    private String deleteMarkDesc;
    /**删除用户*/
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**删除日期*/
    @JsonProperty("deleteTime")
    private Date deleteTime;
    /**所属部门*/
    @JsonProperty("companyId")
    private String companyId;

    /**
     * The department name goes with companyId. Like the other name fields, it is only a holder,
     * and nothing here derives it from the id.
     */
    @JsonProperty("companyName")
    private String companyName;
    /**版本号*/
    @JsonProperty("version")
    private Integer version;

}
