/*
 * Paging query with list-valued type and time filters, customer, user and address text, and a
 * String longitude and latitude with an Integer radius.
 */
package com.zenrelix.visit.model.aftersalesquestion;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 售后问题动态分页查询
 */
@Data
public class AfterSalesQuestionTrendsPagination extends Pagination {
    private List<String> visitType;

    private List<String> creatorTime;

    private String customerName;

    private String userNameOrCode;

    private String address;

    private String longitude;

    private String latitude;

    private String creatorUserId;

    private Integer radius;
}
