/*
 * Carries one customer opportunity record out as JSON: identifying and descriptive strings,
 * creator and modifier audit fields, the affiliated user, product categories, and a set of Boolean
 * flags. Lombok's @Data supplies the accessors that Jackson reads, and the flag initialisers give
 * each new instance its starting values before any setter runs.
 */
package com.zenrelix.crm.model.crmcustomeropportunity;

import com.zenrelix.crm.model.modelutil.ModelUtil;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString from the fields declared in
 * this class.
 */
@Data
public class CrmCustomerOpportunityInfoVO extends ModelUtil {
    @JsonProperty("id")
    private String id;
    @JsonProperty("customerId")
    private String customerId;
    @JsonProperty("customerName")
    private String customerName;
    @JsonProperty("description")
    private String description;
    /**
     * enabledMark, help and helpScopt each sit beside a matching ...Name string; the two are
     * separate fields, so setting one does not fill the other.
     */
    @JsonProperty("enabledMark")
    private String enabledMark;
    @JsonProperty("enabledMarkName")
    private String enabledMarkName;
    @JsonProperty("help")
    private String help;
    @JsonProperty("helpName")
    private String helpName;
    @JsonProperty("grade")
    private String grade;
    @JsonProperty("helpScopt")
    private String helpScopt;
    @JsonProperty("helpScoptName")
    private String helpScoptName;
    @JsonProperty("creatorUserId")
    private String creatorUserId;
    /**
     * Both timestamps are Long objects, so they stay null when unset, unlike a primitive long that
     * would default to zero.
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;
    @JsonProperty("affiliatedUserId")
    private String affiliatedUserId;
    @JsonProperty("affiliatedUserName")
    private String affiliatedUserName;
    @JsonProperty("productCategoryName")
    private String productCategoryName;
    /**
     * Unlike productCategoryName, which is a single string, the category ids are held as a list.
     */
    @JsonProperty("productCategoryId")
    private List<String> productCategoryId;
    /**
     * 暂存
     */
    @JsonProperty("staging")
    private Boolean staging = false;
    /**
     * 提交
     */
    @JsonProperty("submit")
    private Boolean submit = false;
    /**
     * 删除
     */
    @JsonProperty("delete")
    private Boolean delete=false;
    /**
     * 分配并结束
     */
    @JsonProperty("assignAndEnd")
    private Boolean assignAndEnd=false;
    /**
     * 结束
     */
    @JsonProperty("end")
    private Boolean end=false;
    /**
     * 结束协助
     */
    @JsonProperty("endHelp")
    private Boolean endHelp=false;
    /**
     * 显示协助
     */

    @JsonProperty("showHelp")
    private Boolean showHelp=false;
    /**
     * 跟进
     */
    @JsonProperty("follow")
    private Boolean follow=false;
    /**
     * 申请协助
     */
    @JsonProperty("toAssist")
    private Boolean toAssist=false;
    /**
     * 管理协助
     */
    @JsonProperty("manage")
    private Boolean manage=false;
    /**
     * 我的商机
     */
    @JsonProperty("verifying")
    private Boolean verifying=true;
    /**
     * 申请确认
     */
    @JsonProperty("applyConfirm")
    private Boolean applyConfirm=false;
    /**
     * 更多
     */
    @JsonProperty("showMore")
    private Boolean showMore=true;
    /**
     * 分配
     */
    @JsonProperty("assign")
    private Boolean assign=false;

    private String companyShortName;
    private String customerAddress;
    private String customerGrade;
    private String companyId;
}
