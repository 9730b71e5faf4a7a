/*
 * Paged filter for contract listings by name or code, creation time, creator, salesperson and
 * status, plus company fields that scope results by data permission.
 */
package com.zenrelix.contract.model.salenocontract;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * isAuth starts at 1, which its own note marks as not authorized, and creatorTime holds its values
 * as a list of strings.
 */
@Data
public class SaleNoContractPagination extends Pagination {
    /**
     * 合同名称/合同编号
     */
    private String contractName;
    /**
     * 菜单id
     */
    private String menuId;
    /**
     * 合同编号
     */
    private String contractCode;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 创建人
     */
    private String creatorUserId;
    /**
     * 业务员id
     */
    private String salerId;
    /**
     * 合同状态
     */
    private String status;
    /**
     * 公司id(登录人数据权限)到账金额统计
     */
    private String companyId;
    /**
     * 是否授权(0：授权、1：不授权)
     */
    private Integer isAuth = 1;
    /**
     * 合同公司集合(根据指定合同数据权限)
     */
    private List<String> companyIdList;
    /**
     * 合同业务员所属公司集合
     */
    private List<String> salerCompanyIdList;
}
