package com.zenrelix.visit.model.aftersalesquestion;

import java.util.Date;
import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class AfterSalesQuestionTrendsPagination extends Pagination {

    private String visitType;

    private Date creatorTime;

    private String customerName;

    private String userNameOrCode;

    private String address;

    private String longitude;

    private String latitude;

    private String creatorUserId;

    private String radius;
}
