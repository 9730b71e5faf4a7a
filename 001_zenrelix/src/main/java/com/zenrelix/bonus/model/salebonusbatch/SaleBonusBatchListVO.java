/*
 * One row of the sale bonus batch list sent to the client: amounts, audit count, company, creator
 * and flow state. @Data supplies the accessors, and @JsonProperty fixes each JSON key.
 */
package com.zenrelix.bonus.model.salebonusbatch;

import com.zenrelix.utils.CustomizeSort;
import com.zenrelix.utils.CustomizeSortTypeEnum;
import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;

@Data
public class SaleBonusBatchListVO {
    @JsonProperty("id")
    private String id;

    @JsonProperty("batchTitle")
    private String batchTitle;

    @JsonProperty("actualAmount")
    private BigDecimal  actualAmount;

    @JsonProperty("paidAmount")
    private  BigDecimal paidAmount;

    @JsonProperty("pendingAmount")
    private  BigDecimal pendingAmount;

    @JsonProperty("description")
    private String description;

    @JsonProperty("bonusAuditCount")
    private Long bonusAuditCount;

    @JsonProperty("status")
    private String status;

    @JsonProperty("companyId")
    private String companyId;

    @JsonProperty("companyName")
    @CustomizeSort(
            tableFiled = "company_id",
            sortType = CustomizeSortTypeEnum.COMPANY
    )
    private String companyName;

    @JsonProperty("creatorUserId")
    private String creatorUserId;

    @JsonProperty("creatorUserName")
    private String creatorUserName;

    /**
     * Written as year-month-day and 24-hour time, rendered in GMT+8 whatever the server's default
     * time zone.
     */
    @JsonProperty("creatorTime")
    @JsonFormat(pattern = "yyyy-MM-dd HH:mm:ss", timezone = "GMT+8")
    private Date creatorTime;

    @JsonProperty("flowState")
    private Integer flowState;

    @JsonProperty("flowStateName")
    private String flowStateName;
}
