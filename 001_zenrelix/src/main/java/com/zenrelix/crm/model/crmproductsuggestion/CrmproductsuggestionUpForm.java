/*
 * Holds the JSON body for updating a product suggestion, with its child history entries carried as
 * a nested list in the same request. Lombok's @Data generates accessors, equals, hashCode and
 * toString for every field. Jackson binds each JSON key to a field through those accessors.
 */
package com.zenrelix.crm.model.crmproductsuggestion;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.swagger.annotations.ApiModelProperty;

import lombok.Data;

import java.util.List;

@Data
public class CrmproductsuggestionUpForm {
    @ApiModelProperty("附件")
    private String id;
    /**
     * 产品id
     */
    @JsonProperty("productId")
    @ApiModelProperty("产品id")
    private String productId;
    /**
     * 状态
     */
    @JsonProperty("enabledMark")
    @ApiModelProperty("状态")
    private String enabledMark;
    /**
     * 负责人
     */

    private String chargeUser;
    /**
     * 问题建议
     */
    @JsonProperty("suggestContent")
    @ApiModelProperty("问题建议")
    private String suggestContent;
    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    @ApiModelProperty("创建用户")
    private String creatorUserId;

    /**
     * This field has no annotations, so it is bound under its own field name and carries no
     * Swagger description.
     */
    private String productCategoryId;
    /**
     * 描述
     */

    private String description;
    /**
     * 文件
     */
    @JsonProperty("file")
    @ApiModelProperty("附件")
    private String file;
    /**
     * 公司id
     */

    private String companyId;
    /**
     * crmproductsuggestionhistory
     */
    @JsonProperty("crmproductsuggestionhistoryList")
    @ApiModelProperty("子表数据")
    private List<CrmproductsuggestionhistoryModel> crmproductsuggestionhistoryList;

    /**
     * Lombok skips generating an accessor when one with the same name already exists, so this
     * hand-written getter is the one in use.
     */
    public List<CrmproductsuggestionhistoryModel> getCrmproductsuggestionhistoryList() {
        return crmproductsuggestionhistoryList;
    }

    /**
     * If the JSON body omits this key, the list stays null rather than empty, so callers must
     * check for null before iterating.
     */
    @JsonProperty("crmproductsuggestionhistoryList")
    public void setCrmproductsuggestionhistoryList(List<CrmproductsuggestionhistoryModel> crmproductsuggestionhistoryList) {
        this.crmproductsuggestionhistoryList = crmproductsuggestionhistoryList;
    }
}
