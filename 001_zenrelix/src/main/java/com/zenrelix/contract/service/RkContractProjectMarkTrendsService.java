/*
 * Declares the service contract for RkContractProjectMarkTrendsEntity rows: form-based create plus
 * a single-entity lookup by project id.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectMarkTrendsEntity;
import com.zenrelix.contract.model.rkcontractprojectmark.RkContractProjectMarkTrendsCrForm;

/**
 * 合同/项目-跟进记录 服务类
 * 
 */
public interface RkContractProjectMarkTrendsService extends IService<RkContractProjectMarkTrendsEntity> {

    /**
     * Returns a boxed Boolean, so callers unboxing it should allow for null.
     */
    Boolean create(RkContractProjectMarkTrendsCrForm trendsForm);

    /**
     * Returns one entity, not a list, for a project id.
     */
    RkContractProjectMarkTrendsEntity byProjectId(String projectId);
}
