package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleFileEntity;
import com.zenrelix.visit.model.beforesalefile.BeforeSaleFilePagination;

import java.util.List;

/**
 * 售前项目资料管理
 *
 */
public interface BeforeSaleFileService extends IService<BeforeSaleFileEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleFileEntity> getList(BeforeSaleFilePagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleFileEntity> getTypeList(BeforeSaleFilePagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleFileEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleFileEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(BeforeSaleFileEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, BeforeSaleFileEntity entity);


    /**
     * 分割
     *
     * @param value String
     * @return List<String>
     */
    List<String> strToList(String value);
}
