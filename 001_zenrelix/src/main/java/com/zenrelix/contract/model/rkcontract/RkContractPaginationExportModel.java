/*
 * Gathers every filter and export option for listing or exporting contracts. Paging comes from
 * Pagination, and selectKey, json and dataType describe the export. Date filters are List<Date>,
 * so one field can carry several dates, and the region-style filters (region, customerRegion,
 * customerAddress) are nested lists. Many flags are boxed Integer or Boolean, so an unset filter
 * is null rather than 0 or false.
 */
package com.zenrelix.contract.model.rkcontract;

import com.zenrelix.common.base.Pagination;
import com.zenrelix.contract.model.rkcontractpayment.RkContractPaymentListVO;
import lombok.Data;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 导出查询
 */
@Data
public class RkContractPaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    /**
     * Free-form String carried with the export request; not interpreted in this class.
     */
    private String json;

    /**
     * 导出类型
     */
    private String dataType;

    /**
     * Customer id filter; customerName below filters by name instead.
     */
    private String customerId;

    /**
     * Customer name filter.
     */
    private String customerName;

    /**
     * Single contract type; contractTypeList allows several.
     */
    private String contractType;

    /**
     * Raw List with no element type, so its contents are unchecked at compile time.
     */
    private List contractTypeList;

    /**
     * Contract name filter.
     */
    private String contractName;

    /**
     * Menu identifier passed with the query.
     */
    private String menuId;

    /**
     * Source filter as a String; contractSource further down is a separate Integer field.
     */
    private String source;

    /**
     * Plain String filter; the class gives it no further meaning.
     */
    private String yongYou;

    /**
     * A list of values, so several states can be matched at once.
     */
    private List<String> enableMark;

    /**
     * Contract code filter.
     */
    private String contractCode;

    /**
     * Sign date filter held as a list of dates.
     */
    private List<Date> signDate;

    /**
     * Archive date filter, also a list.
     */
    private List<Date> archivedDate;

    /**
     * Creation time filter as a list of dates.
     */
    private List<Date> creatorTime;

    /**
     * Creator user filter.
     */
    private String creatorUserId;

    /**
     * Filter on last send time, as a list of dates.
     */
    private List<Date> lastSendTime;

    /**
     * Month filter held as a String, separate from the signDate list.
     */
    private String signMonth;

    /**
     * Single company; companyIdList below is the multi-value form.
     */
    private String companyId;

    /**
     * 是否存档
     */
    private Integer isArchived;

    /**
     * Agent id filter.
     */
    private String agentId;

    /**
     * Special type filter.
     */
    private String specialType;

    /**
     * Agent creation date filter, held as a list.
     */
    private List<Date> agentCreateDate;

    /**
     * Customer creation date filter, held as a list.
     */
    private List<Date> customerCreateDate;

    /**
     * Grade filter.
     */
    private String grade;

    /**
     * Boxed Integer; null means the supplement condition is not set.
     */
    private Integer isSupplement;

    /**
     * Product id filter.
     */
    private String productId;

    /**
     * Nested region lists, like customerRegion below.
     */
    private List<List<String>> region;

    /**
     * Saler id filter.
     */
    private String salerId;

    /**
     * Industry type filter.
     */
    private String industryType;

    /**
     * 拥有附件的合同
     */
    private String isHaveAttachment;

    /**
     * 合同是否过期
     */
    private Integer isOverdue;

    /**
     * 客户地址区域
     */
    private List<List<String>> customerRegion;

    /**
     * 区域
     */
    private List<String> searchCustomerRegion;

    /**
     * 权限
     */
    private HashMap roleSearchMap;

    /**
     * 是否需要垫款
     */
    private Integer isNeedPayAdvance;

    /**
     * 是否盖章
     */
    private Integer isStamp;

    /**
     * 盖章类型
     */
    private String isStampType;

    /**
     * 合同毛利
     */
    private String profitAmount;

    /**
     * 是否分包
     */
    private Integer isSubcontract;

    /**
     * Contract start time filter, held as a list.
     */
    private List<Date> startContractTime;

    /**
     * Contract end time filter, held as a list.
     */
    private List<Date> endContractTime;

    /**
     * 结算方式
     */
    private String paymentMethodType;

    /**
     * 合同来源
     */
    private Integer contractSource;

    /**
     * 小额零星
     */
    private String isLess;

    /**
     * 收款计划
     */
    private List<RkContractPaymentListVO> paymentList;

    /**
     * 回款说明
     */
    private String paymentDescription;

    /**
     * 业务员
     */
    private String salesPerson;

    /**
     * Customer province filter.
     */
    private String customerProv;

    /**
     * Income type filter.
     */
    private String incomeType;

    /**
     * 销售联络人
     */
    private String salesLiaison;

    /**
     * 客户性质
     */
    private String archivesType;

    /**
     * 业务员组织
     */
    private List<String> salerCompanyIdList;

    /**
     * 客户所属公司
     */
    private List<String> companyIdList;

    /**
     * 是否校验权限
     */
    private Integer isAuth;

    /**
     * 合同地址
     */
    private List<List<String>> customerAddress;

    /**
     * 对接类型
     */
    private Integer connectType;

    /**
     * 客户地址
     */
    private List<String> regionIdList;

    /**
     * 服务费类型
     */
    private String serviceFeeType;

    /**
     * 结算状态
     */
    private String settlementStatus;

    /**
     * 是否排序
     */
    private Boolean isSort;
}
