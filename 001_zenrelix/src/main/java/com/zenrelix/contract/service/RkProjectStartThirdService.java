/*
 * Adds a query and a delete, both keyed by projectStartId, to generic IService CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectStartThirdEntity;

import java.util.List;

public interface RkProjectStartThirdService extends IService<RkProjectStartThirdEntity>{


    List<RkProjectStartThirdEntity> queryListByProjectStartId(String projectStartId);

    /**
     * Removes rows by their parent id rather than by their own primary key.
     */
    void deleteByProjectStartId(String projectStartId);
}
