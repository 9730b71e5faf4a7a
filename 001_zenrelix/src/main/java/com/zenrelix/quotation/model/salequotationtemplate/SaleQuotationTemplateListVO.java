/*
 * Carries one row of a sale quotation template list as a Jackson-serialized value object, with no
 * logic of its own. Most codes and ids sit next to a matching display field, such as
 * productCategoryId with productCategoryName, enabledMark with enabledMarkName, and hospitalLevel
 * with hospitalLevelName. Several display fields carry CustomizeSort, which names the table column
 * and sort type to use for that field, so sorting by a name can point at its id or code column.
 * Dates are written as text in GMT+8: creatorTime down to the second, and activeStartTime and
 * activeEndTime as a plain day.
 */
package com.zenrelix.quotation.model.salequotationtemplate;

import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.zenrelix.utils.UseDictTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Lombok generates the getters, setters, equals, hashCode and toString at compile time, and
 * Jackson reads and writes the fields through those accessors. Any field added here therefore
 * takes part in JSON output and in equality at once.
 */
@Data
public class SaleQuotationTemplateListVO {

    /**
     * Unlike the other fields, this one has no JsonProperty, so Jackson uses the name taken from
     * its getter, which is the same "id".
     */
    private String id;

    /**
     * 模板名称
     */
    @JsonProperty("templateName")
    private String templateName ;

    /**
     * 产品项目Id
     */
    @JsonProperty("productId")
    private String productId ;

    /**
     * 产品
     */
    @JsonProperty("productName")
    private String productName ;

    /**
     * 总价
     */
    @JsonProperty("totalAmount")
    private String totalAmount ;

    /**
     * 渠道总价
     */
    @JsonProperty("channelTotalAmount")
    private BigDecimal channelTotalAmount ;

    /**
     * 最高总价
     */
    @JsonProperty("highestTotalAmount")
    private BigDecimal highestTotalAmount ;

    /**
     * 标准总价
     */
    @JsonProperty("standardTotalAmount")
    private BigDecimal standardTotalAmount ;

    /**
     * 原产品项目
     */
    @JsonProperty("productCategoryId")
    private String productCategoryId ;

    /**
     * 原分类名称
     */
    @CustomizeSort(tableFiled = "product_category_id", sortType = CustomizeSortTypeEnum.DEFAULT)
    @JsonProperty("productCategoryName")
    private String productCategoryName ;

    /**
     * 启用标记
     */
    @JsonProperty("enabledMark")
    private String enabledMark ;

    /**
     * 启用标记
     */
    @CustomizeSort(tableFiled = "enabled_mark", sortType = CustomizeSortTypeEnum.Dictionary,dictionary = "quotationTemplateState",dictType = UseDictTypeEnum.ENCODE)
    @JsonProperty("enabledMarkName")
    private String enabledMarkName ;

    /**
     * 创建人时间
     */
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    @JsonProperty("creatorTime")
    private Date creatorTime ;

    /**
     * 创建人用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId ;

    /**
     * 创建人
     */
    @CustomizeSort(tableFiled = "creator_user_name",sortType = CustomizeSortTypeEnum.FIRST)
    @JsonProperty("creatorUserName")
    private String creatorUserName ;

    /**
     * 客户公司
     */
    @JsonProperty("companyId")
    private String companyId ;

    /**
     * 客户公司名称
     */
    @CustomizeSort(tableFiled = "company_id",sortType = CustomizeSortTypeEnum.COMPANY)
    @JsonProperty("companyName")
    private String companyName ;

    /**
     * 使用客户
     */
    @JsonProperty("usingCompanyId")
    private String usingCompanyId ;

    /**
     * 使用客户名称
     */
    @JsonProperty("usingCompanyName")
    private String usingCompanyName ;

    /**
     * 有效期开始
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("activeStartTime")
    private Date activeStartTime ;

    /**
     * 有效期结束
     */
    @JsonFormat(pattern = "yyyy-MM-dd", timezone = "GMT+8")
    @JsonProperty("activeEndTime")
    private Date activeEndTime ;

    /**
     * 医院等级
     */
    @JsonProperty("hospitalLevel")
    private String hospitalLevel ;

    /**
     * 医院等级
     */
    @CustomizeSort(tableFiled = "hospital_level")
    @JsonProperty("hospitalLevelName")
    private String hospitalLevelName ;
}
