package com.zenrelix.bonus.model.salebonusaudititem;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;

import java.util.List;

/**
 * 销售奖金数据审核项
 *
 */
@Data
public class SaleBonusAuditItemPagination extends Pagination {
    /**
     * 菜单Id
     **/
    private String menuId;
    /**
     * 是否降序
     */
    private Boolean isSort = true;
    /**
     * 是否过滤数据权限
     */
    private Integer isAuth = 1;

    /**
     * 奖金主键
     */
    private String bonusId;
    /**
     * 奖金类型
     */
    private String bonusType;

    /**
     * 批次主键
     */
    private String bonusBatchId;
    /**
     * 用户主键
     */
    private String userId;
    /**
     * 销售主键
     */
    private String salerId;
    /**
     * 合同主键
     */
    private String contractId;
    /**
     * 项目主键
     */
    private String projectId;

    /**
     * 奖金主键
     */
    @JsonProperty("bonusIdList")
    private List<String> bonusIdList;

    /**
     * 签订日期
     */
    private List<String> signDate;
    /**
     * 到账日期
     */
    private List<String> accountDate;
    /**
     * 部门主键
     */
    private String department;
    /**
     * 客户主键
     */
    private String customerId;
    /**
     * 合同名称
     */
    private String contractName;
    /**
     * 合同编号
     */
    private String contractNo;
    /**
     * 平台公司主键
     */
    @JsonProperty("companyId")
    private String companyId;
    /**
     * 状态
     */
    @JsonProperty("status")
    private String status;
    /**
     * 平台公司主键list
     */
    private List<String> companyIdList;
}
