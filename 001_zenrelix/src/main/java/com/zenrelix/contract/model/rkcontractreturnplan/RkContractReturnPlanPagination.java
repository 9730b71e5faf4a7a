package com.zenrelix.contract.model.rkcontractreturnplan;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

@Data
public class RkContractReturnPlanPagination extends Pagination {

    private String contractId;

    private String menuId;

    /**
     * Boxed so an unset filter stays null instead of defaulting to 0; the same holds for the other
     * Integer filters here.
     */
    private Integer isOverdue;


    private String customerId;

    private String agentId;

    private String contractCode;

    private String contractName;

    private String contractType;
    /**
     * 归属人的查询 创建时间
     */
    private List<Date> createTime;

    private List<Date> signDate;

    private List<Date> archivedDate;

    private List<Date> actualDueDateList;

    private List<Date> dueDateList;

    private List<Date> againDateList;

    private List<Date> followTimeList;


    private String companyId;
    /**
     * 标签
     */
    private  List<String> markList;


    /**
     * 是否已同意 1 已同意 0 待同意
     */
    private Integer isAgreement;

    /**
     * 是否回款 1 已回 0 未回
     */
    private Integer isReceive;

    /**
     * 业务员归属 用于 管理员权限 查询时选择的业务员
     */
    private String salerId;

    /**
     * contractId 查询的范围
     * this_month:本月截至回款
     * next_month:次月截至回款
     * this_next_month:本月及以后月份截至回款
     * select_month：选中的月份截至回款回款
     * <p>
     * this_month_back:本月承诺回款
     * next_month_back:次月承诺回款
     * this_next_month_back:本月及以后月份承诺回款
     * select_month_back:选中的月份承诺回款
     */
    private String searchType;

    /**
     * searchType 有数据时 contractId精确查询内容
     */
    private List<String> contractIdList;

    /**
     * 选中页签的日期 用于精确筛选
     * 格式 最多一位，由截至日期和承诺日期组成 仅由数字组成  147
     * 1 代表截至回款日期 4 代表承诺日期 7 代表实际到账日期
     */
    private List<String> overdueDateList;

    /**
     * 搜索条件中的日期 用于精确筛选
     * 格式 最多一位，由截至日期和承诺日期组成 仅由数字组成  147
     * 1 代表截至回款日期 4 代表承诺日期 7 代表实际到账日期
     */
    private List<String> searchOverdueDateList;

    private List<List<String>> searchOverdueDateListMulti;

    /**
     * 日期筛选 key
     */
    private String key;

    /**
     * 逾期时间
     * <p>
     * 逾期别  0预计待回款，1：超期180天以上，2：超期180-90天，3：超期90-0天
     * 只查一个
     */
    private String overdueYears;

    /**
     * 逾期时间 多个
     * <p>
     * 逾期别  0预计待回款，1：超期180天以上，2：超期180-90天，3：超期90-0天
     */
    private List<String> overdueYearsList;

    private String planCode;

    /**
     * 回款状态列表
     * rk_contract_return_state
     * 0 做单合同 49
     * 1 预计待回款 10
     * 2 预计未回款 11
     * 3 延期回款 12
     * 4 仅回发票 13
     * 5 部分回款 15
     * 99 已回款 17
     * 99 异议回款 16
     * -1 已回款 17
     * -1 异议回款 16
     * -1 全部回款 18
     * -2 预计待回款 10 待回款
     * -2 预计未回款 11 待回款
     * -2 延期回款 12 待回款
     * -2 仅回发票 13 待回款
     * -2 部分回款 15 待回款
     * 1 未到账 25
     * 2 已回款 17
     */
    private List<Integer> returnStateList;


    private List<List<String>> customerAddress;

    /**
     * 应收账款余额（元）
     */
    private   BigDecimal receivableAmountBalance;

    /**
     * 根据是否跟进 类型查询 跟进
     */
    private  String  isHaveFollow;

    private List<String> companyIdList;

    private List<String> salerCompanyIdList;
    /**
     * 客户介绍人 客户来源
     * 1 本人介绍勿删
     * 2 合作伙伴介绍或合作伙伴
     * 3 展会
     * 4 线上获客
     * 5 外拓转化
     * 6 野马公海
     * 7 客户自己找上
     * 8 线上客户
     * 9 其他业务转化
     * 10 网络搜索
     */
    private Integer connectType;

    /**
     * 回款跟进记录查询 内容
     */
    private String  returnPlanFollowRecord;


    private String  department;

    /**
     * Held as a String, unlike the Integer flags isAgreement and isReceive, so any check must
     * compare text rather than numbers.
     */
    private String isImplementHelp;
}
