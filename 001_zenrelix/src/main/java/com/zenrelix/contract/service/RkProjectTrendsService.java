package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkProjectTrendsEntity;
import com.zenrelix.contract.model.rkprojecttrends.RkProjectTrendsPagination;

import java.util.List;

/**
 * The type passed to getListByProjectId is a boxed Integer, so null can be passed. What null
 * selects is up to the implementation.
 */
public interface RkProjectTrendsService extends IService<RkProjectTrendsEntity>{

    /**
     * 列表
     * @param rkProjectTrendsPagination
     * @return
     */
    List<RkProjectTrendsEntity> getList(RkProjectTrendsPagination rkProjectTrendsPagination);

    /**
     * 列表
     * @param rkProjectTrendsPagination
     * @param dataType
     * @return
     */
    List<RkProjectTrendsEntity> getTypeList(RkProjectTrendsPagination rkProjectTrendsPagination, String dataType);

    /**
     * 详情
     * @param id 主键
     * @return
     */
    RkProjectTrendsEntity getInfo(String id);

    /**
     * 删除
     * @param entity
     * @return
     */
    void delete(RkProjectTrendsEntity entity);

    /**
     * 新增
     * @param entity
     * @return
     */
    void create(RkProjectTrendsEntity entity);

    /**
     * 更新
     * @param id 主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id,RkProjectTrendsEntity entity);

    /**
     * 根据项目id查询动态信息
     * @param projectId
     * @return
     */
    List<RkProjectTrendsEntity> getListByProjectId(String projectId, Integer type);
}
