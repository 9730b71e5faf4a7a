/*
 * Holds one row of a fixed-asset requisition order list, serialized to JSON by Jackson, with
 * Lombok generating its accessors. Dates appear in three forms: Long values for planned and actual
 * order dates, java.util.Date creation and modification times paired with preformatted strings,
 * and a String deleteTime. Several id fields sit beside matching description lists or name
 * strings.
 */
package com.zenrelix.assets.model.offixedassetsorder;

import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class OfFixedAssetsOrderListVO {

    private String id;

    /**领用日期**/
    @JsonProperty("orderDate")
    private Long orderDate;
    /** 归还日期**/
    @JsonProperty("orderEndDate")
    private Long orderEndDate;

    /**绑定表单分类**/
    @JsonProperty("assetsSorts")
    private String assetsSorts;

    /**资产类型**/
    @JsonProperty("fixedAssetsTypeId")
    private String fixedAssetsTypeId;
    /**资产类型描述**/
    @JsonProperty("fixedAssetsTypeDesc")
    private List<String> fixedAssetsTypeDesc;


    /**资产名称**/
    @JsonProperty("assetsNames")
    private String assetsNames;

    /**资产地点**/
    @JsonProperty("basSpaceIds")
    private String basSpaceIds;
    /**资产地点**/
    @JsonProperty("basSpaceDesc")
    private List<String> basSpaceDesc;

    /**用途说明**/
    @JsonProperty("description")
    private String description;
    /**申请公司**/
    @JsonProperty("companyId")
    private String companyId;
    /**
     * The explicit key equals the field name, so renaming the field leaves the JSON output
     * unchanged.
     */
    @JsonProperty("companyName")
    private String companyName;
    /**领用人**/
    @JsonProperty("baseUserId")
    private String baseUserId;
    /**领用人**/
    @JsonProperty("baseUserName")
    private String baseUserName;

    /**单据状态**/
    @JsonProperty("orderState")
    private String orderState;
    /**申请编号**/
    @JsonProperty("orderCode")
    private String orderCode;
    /**申请名称**/
    @JsonProperty("orderName")
    private String orderName;
    /**归还日期**/
    @JsonProperty("orderEdateAct")
    private Long orderEdateAct;
    /**领用日期**/
    @JsonProperty("orderSdateAct")
    private Long orderSdateAct;

    /**创建用户**/
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**创建用户**/
    @JsonProperty("creatorUser")
    private String creatorUser;
    /**创建时间**/
    @JsonProperty("creatorTime")
    private Date creatorTime;
    /**
     * Nothing in this class derives this string from creatorTime, so whoever fills one must set
     * the other.
     */
    @JsonProperty("creatorTimeFormat")
    private String creatorTimeFormat;
    /**修改用户**/
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    /**修改用户**/
    @JsonProperty("lastModifyUser")
    private String lastModifyUser;
    /**修改时间**/
    @JsonProperty("lastModifyTime")
    private Date lastModifyTime;
    /**
     * As with creatorTimeFormat, this string is set separately from lastModifyTime.
     */
    @JsonProperty("lastModifyTimeFormat")
    private String lastModifyTimeFormat;
    /**删除用户**/
    @JsonProperty("deleteUserId")
    private String deleteUserId;
    /**删除时间**/
    @JsonProperty("deleteTime")
    private String deleteTime;
    /**删除标志**/
    @JsonProperty("deleteMark")
    private String deleteMark;

}
