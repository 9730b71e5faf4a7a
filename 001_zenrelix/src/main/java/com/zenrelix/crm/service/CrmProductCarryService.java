package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmProductCarryEntity;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryCrForm;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryPagination;
import com.zenrelix.crm.model.crmproductcarry.CrmProductCarryUpForm;

import java.util.List;

/**
 * 产品保养
 */
public interface CrmProductCarryService extends IService<CrmProductCarryEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmProductCarryEntity> getList(CrmProductCarryPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmProductCarryEntity> getTypeList(CrmProductCarryPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmProductCarryEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmProductCarryEntity entity);

    /**
     * 创建
     *
     * @param form
     */
    Boolean create(CrmProductCarryCrForm form);

    /**
     * 更新
     *
     * @param id     主键值
     * @param form
     * @return
     */
    Boolean update(String id, CrmProductCarryUpForm form);

    /**
     * Returns a primitive boolean, so unlike the Boolean from create and update, it never yields
     * null.
     */
    boolean getTimeCycle(CrmProductCarryEntity entity);

}
