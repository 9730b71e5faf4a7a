/*
 * Holds the filter and export options for an export query, on top of the paging fields inherited
 * from Pagination. Lombok's @Data generates the getters, setters, equals, hashCode and toString.
 * No field is validated or defaulted here, so each one, including the list fields creatorTime,
 * companyIdList and salerCompanyIdList, is null until a caller sets it.
 */
package com.zenrelix.contract.model.salenocontract;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.util.List;

/**
 * 导出查询
 */
@Data
public class SaleNoContractPaginationExportModel extends Pagination {
    /**
     * 选择导出字段
     */
    private String selectKey;

    private String json;

    /**
     * 导出类型
     */
    private String dataType;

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
    private Integer isAuth;

    /**
     * 合同公司集合(根据指定合同数据权限)
     */
    private List<String> companyIdList;

    /**
     * 合同业务员所属公司集合
     */
    private List<String> salerCompanyIdList;
}
