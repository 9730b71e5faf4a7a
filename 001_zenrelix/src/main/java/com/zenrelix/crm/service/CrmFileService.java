package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmFileEntity;
import com.zenrelix.crm.model.crmfile.CrmFilePagination;

import java.util.List;

/**
 * 文件分享
 */
public interface CrmFileService extends IService<CrmFileEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmFileEntity> getList(CrmFilePagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmFileEntity> getTypeList(CrmFilePagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmFileEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmFileEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmFileEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmFileEntity entity);

}
