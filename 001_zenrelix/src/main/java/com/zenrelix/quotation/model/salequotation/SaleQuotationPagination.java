/*
 * Carries sale quotation search filters together with the paging fields inherited from Pagination,
 * extending the list query with id lists, flow state, product, customer and data-scope filters;
 * isAuth starts at 1 unless the caller sets it.
 */
package com.zenrelix.quotation.model.salequotation;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * Lombok's generated equals and hashCode compare only the fields declared here, not the inherited
 * paging fields.
 */
@Data
public class SaleQuotationPagination extends Pagination {
    //报价人
    private String quotationUser;
    //报价日期
    private List<String> quotationDate;
    //机会id
    private String opportunityId;
    //模块id
    private String menuId;
    /*
      报价id数组
     */
    private List<String> quotationIds;
    /*
     流程状态
     */
    private String flowState;
    /*
      机会名称
     */
    @JsonProperty("opportunityName")
    private String opportunityName;
    /**
     * JsonProperty pins the JSON key to productType even if the mapper's naming strategy would
     * rename it.
     */
    @JsonProperty("productType")
    private String productType;
    /**
     * Also bound under the exact key productId.
     */
    @JsonProperty("productId")
    private String productId;
    /*
    客户公司id
     */
    private String companyId;
    /*
      联系人id
     */
    private String customerId;
    /*
      是否有权限查看联系人电话
     */
    private Integer isAuth = 1;
    /*
    当前数据权限内的公司
     */
    private List<String> salerCompanyIdList;
    /*
      客户id数组
     */
    private List<String> companyIdList;
}
