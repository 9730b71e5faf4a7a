/*
 * Provides project-product rows looked up by project id or by product ids, plus removal by project
 * id, beyond generic IService CRUD.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectProductEntity;

import java.util.List;

public interface RkProjectProductService extends IService<RkProjectProductEntity>{

    /**
     * @param projectId
     * @return
     */
    List<RkProjectProductEntity> getListByProjectId(String projectId);

    /**
     * @param projectId
     * @return
     */
    List<RkProjectProductEntity> getListByProjectId(String projectId, boolean isDetachment);

    /**
     * 根据项目id删除数据
     * @param projectId
     */
    void removeByProjectId(String projectId);

    /**
     * Keys the lookup on a list of product ids rather than on a project id.
     */
    List<RkProjectProductEntity> getListByProductIdList(List<String> repeatProductId);
}
