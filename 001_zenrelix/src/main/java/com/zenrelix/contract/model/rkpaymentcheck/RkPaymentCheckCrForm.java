/*
 * Carries a payment-check submission into the workflow engine. It inherits the flow task request
 * fields and adds the check header, audit stamps and a list of payment cost rows. The payment
 * date, creation time and update time bind as Long values, while the check date and the
 * accumulated amount stay Strings, so their format is not checked at binding.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import com.zenrelix.workflow.engine.model.flowtask.FlowTaskRequest;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;
import java.util.Map;

@Data
public class RkPaymentCheckCrForm extends FlowTaskRequest {

    /**
    * 审核人自选
    */
    private Map<String, List<String>> candidateList;

    /**
     * 本次审核日期
     */
    @JsonProperty("checkDate")
    private String checkDate;

    /**
     * 审核单号
     */
    @JsonProperty("checkCode")
    private String checkCode;


    /**
     * 申请公司
     */
    @JsonProperty("companyId")
    private String companyId;

    /**
     * 本次审核付款日期
     */
    @JsonProperty("checkPaymentDate")
    private Long checkPaymentDate;

    /**
     * 审核人员
     */
    @JsonProperty("checkerId")
    private String checkerId;

    /**
     * 累计付款金额
     */
    @JsonProperty("accumulatePaymentAmount")
    private String accumulatePaymentAmount;

    /**
     * 更新用户
     */
    @JsonProperty("lastModifyUserId")
    private String lastModifyUserId;

    /**
     * 更新时间
     */
    @JsonProperty("lastModifyTime")
    private Long lastModifyTime;

    /**
     * 创建用户
     */
    @JsonProperty("creatorUserId")
    private String creatorUserId;

    /**
     * 创建时间
     */
    @JsonProperty("creatorTime")
    private Long creatorTime;

    /**
     * 状态
     */
    @JsonProperty("enableMark")
    private String enableMark;


    /**
     * 付款成本信息子表
     */
    private List<RkPaymentVo> payList;

}
