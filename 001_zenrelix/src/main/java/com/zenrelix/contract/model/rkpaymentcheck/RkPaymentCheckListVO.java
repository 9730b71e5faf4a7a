/*
 * Has the same fields as RkPaymentCheckInfoVO, including the nested payList, with Lombok-generated
 * accessors, equals, hashCode and toString.
 */
package com.zenrelix.contract.model.rkpaymentcheck;

import com.zenrelix.contract.model.rkpaymentcheckrelation.RkPaymentCheckRelationListVO;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * 列表
 */
@Data
public class RkPaymentCheckListVO {
    private String id;

    private String companyId;

    private String checkerId;

    private String checkName;

    private Date checkDate;

    private Date checkPaymentDate;

    private String checkCode;

    private BigDecimal accumulatePaymentAmount;

    /**
     * 修改用户
     */
    private String lastModifyUserId;

    /**
     * 修改时间
     */
    private Date lastModifyTime;

    /**
     * 创建用户
     */
    private String creatorUserId;

    /**
     * 创建时间
     */
    private Date creatorTime;

    /**
     * 有效标志
     */
    private String enableMark;

    /**
     * It sits beside checkerId, and this class does not look one up from the other.
     */
    private String checkerName;

    private Integer flowState;

    /**
     * The generated equals and hashCode compare this list element by element.
     */
    private List<RkPaymentCheckRelationListVO> payList;
}
