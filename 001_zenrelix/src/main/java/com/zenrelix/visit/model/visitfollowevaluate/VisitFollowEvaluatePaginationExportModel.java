/*
 * Carries the query inputs for a paged export of visit follow-up evaluations. The paging fields
 * come from Pagination, and the string filters declared below sit beside them.
 */
package com.zenrelix.visit.model.visitfollowevaluate;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

@Data
public class VisitFollowEvaluatePaginationExportModel extends Pagination {

    /**
     * Each hand-written getter returns its field unchanged, so adding logic here changes what
     * every reader of the model sees.
     */
    public String getSelectKey() {
		return selectKey;
	}

	public String getJson() {
		return json;
	}

	public String getDataType() {
		return dataType;
	}

	public String getProductEvaluate() {
		return productEvaluate;
	}

	public String getCustomerId() {
		return customerId;
	}

	public String getInspectId() {
		return inspectId;
	}

	public String getFollowUpId() {
		return followUpId;
	}

	public String getTelephoneFollowId() {
		return telephoneFollowId;
	}

	public String getNickName() {
		return nickName;
	}

	public String getEvaluateType() {
		return evaluateType;
	}

	/**
     * 首选字段
     */
    private String selectKey;
    /**
     * 查询条件
     */
    private String json;
    /**
     * 日期类型
     */
    private String dataType;
    /**
    *产品评价
    */
    private String productEvaluate;
    /**
    *客户id
    */
    private String customerId;
    /**
    *验机id
    */
    private String inspectId;
    /**
    *回访id
    */
    private String followUpId;
    /**
    *电访id
    */
    private String telephoneFollowId;
    /**
    *昵称
    */
    private String nickName;
    /**
    *评价类型
    */
    private String evaluateType;
}
