package com.zenrelix.bonus.model.salebonusbatch;

import com.zenrelix.common.base.Pagination;
import com.fasterxml.jackson.annotation.JsonProperty;
import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.List;

/**
 * 奖金批次分页查询条件
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class SaleBonusBatchPagination extends Pagination {
    
    /**
     * 菜单ID
     */
    private String menuId;
    
    /**
     * 排序
     */
    private Boolean isSort = true;
    
    /**
     * 数据权限
     */
    private Integer isAuth = 1;
    
    /**
     * 创建时间范围
     */
    private List<String> creatorTime;
    
    /**
     * 批次标题
     */
    private String batchTitle;
    
    /**
     * 状态
     */
    private String status;
    
    /**
     * 公司ID
     */
    @JsonProperty("companyId")
    private String companyId;
    
    /**
     * 公司ID列表
     */
    private List<String> companyIdList;
}
