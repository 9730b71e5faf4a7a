package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmQualificationLibraryEntity;
import com.zenrelix.crm.model.crmQualificationLibrary.CrmQualificationLibraryPagination;

import java.util.List;

/**
 * Qualification library entries. The usual list, typed list, info, delete, create and update
 * methods are declared, and MyBatis-Plus generic CRUD is inherited. update reports its outcome as
 * a boolean, while delete and create return nothing.
 */
public interface CrmQualificationLibraryService extends IService<CrmQualificationLibraryEntity> {
    /**
     * 列表
     *
     * @param crmQualificationLibraryPagination 请求参数
     * @return
     */
    List<CrmQualificationLibraryEntity> getList(CrmQualificationLibraryPagination crmQualificationLibraryPagination);

    /**
     * 列表
     *
     * @param crmQualificationLibraryPagination 请求参数
     * @param type                              1-列表加查询数量 2-不查询数量
     * @return
     */
    List<CrmQualificationLibraryEntity> getTypeList(CrmQualificationLibraryPagination crmQualificationLibraryPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    CrmQualificationLibraryEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(CrmQualificationLibraryEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(CrmQualificationLibraryEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, CrmQualificationLibraryEntity entity);
}
