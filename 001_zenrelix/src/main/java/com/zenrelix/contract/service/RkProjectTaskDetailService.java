/*
 * Declares a form-based create, a paged list query and a lookup by id for task detail rows, on top
 * of IService.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectTaskDetailEntity;
import com.zenrelix.contract.model.RkProjectTaskDetailCrForm;
import com.zenrelix.contract.model.RkProjectTaskDetailPagination;

import java.util.List;

public interface RkProjectTaskDetailService extends IService<RkProjectTaskDetailEntity> {

    /**
     * Takes a form object rather than an entity.
     */
    void create(RkProjectTaskDetailCrForm form);

    /**
     * The input is a pagination object, not a plain id list.
     */
    List<RkProjectTaskDetailEntity> getByProjectIdList(RkProjectTaskDetailPagination pagination);

    RkProjectTaskDetailEntity getInfo(String id);

}
