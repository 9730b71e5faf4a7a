/*
 * Read-side view of one project cost record that Jackson writes out as JSON: the cost fields, who
 * created and confirmed it, and a nested list of attachment views. Lombok's @Data supplies the
 * getters Jackson uses, so customerName and projectName still appear under their field names
 * without @JsonProperty.
 */
package com.zenrelix.contract.model.rkContractCost;

import com.zenrelix.contract.model.rkattachment.RkAttachmentInfoVO;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.Date;
import java.util.List;

@Data
public class RkContractProjectCostInfoVO {

    /**
     * 主键id
     */
    @JsonProperty("id")
    private  String  id;
    /**
     * 所属客户
     */
    @JsonProperty("customerId")
    private  String  customerId;
    /**
     * 客户名称
     */
    private  String  customerName;
    /**
     * 项目ID
     */
    @JsonProperty("projectCode")
    private  String  projectCode;
    /**
     *  项目名称
     */
    private  String  projectName;
    /**
     * 费用类型
     */
    @JsonProperty("costType")
    private  String  costType;
    /**
     * 场景
     */
    @JsonProperty("isScene")
    private  String  isScene;
    /**
     * 价格
     */
    @JsonProperty("price")
    private  String  price;
    /**
     * 备注
     */
    @JsonProperty("content")
    private  String  content;
    /**
     * 创建人
     */
    @JsonProperty("creatorUserId")
    private  String  creatorUserId;
    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private  Long  creatorTime;

    /**
     *  票据照片
     */
    @JsonProperty("images")
    private String images;
    /**
     * 确认人
     */
    @JsonProperty("affirmUserId")
    private String affirmUserId;
    /**
     * 确认时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("affirmTime")
    private Date affirmTime;

    /**
     *附件
     */

    @JsonProperty("attachmentEntityList")
    private  List<RkAttachmentInfoVO>  attachmentEntityList;

    /**
     * 项目负责人
     */
    @JsonProperty("projectHeader")
    private  String  projectHeader;
}
