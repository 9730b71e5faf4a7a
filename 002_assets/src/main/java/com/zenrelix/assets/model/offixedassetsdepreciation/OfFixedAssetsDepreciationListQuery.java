package com.zenrelix.assets.model.offixedassetsdepreciation;

import com.zenrelix.common.base.Pagination;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * 折旧方案信息列表查询输入
 */
@Data
public class OfFixedAssetsDepreciationListQuery extends Pagination {
    /**
     * 折旧编号
     */
    private String code;
    /**
     * 折旧方案
     */
    private String name;
    /**
     * 折旧年限
     */
    private List<String> depreciationLife;
    /**
     * 折旧方法
     */
    private String depreciationMethod;
    /**
     * 残值比率
     */
    private BigDecimal residualRatio;
    /**
     * 残值比率下拉
     */
    private String residualValueSelect;
    /**
     * 首次折旧方式
     */
    private String firstDepreciationMethod;
    /**
     * 状态
     */
    private String enabledMark;
    /**
     * 说明
     */
    private String description;
    /**
     * 删除标记
     */
    private Integer deleteMark;
    /**
     * 创建者
     */
    private String creatorUserId;
    /**
     * 创建时间
     */
    private List<String> creatorTime;
    /**
     * 修改者
     */
    private String lastModifyUserId;
    /**
     * 修改时间
     */
    private List<String> lastModifyTime;
    /**
     * 所属公司ID
     */
    private List<String> companyId;
    /**
     * 在线菜单id
     */
    private String menuId;
}
