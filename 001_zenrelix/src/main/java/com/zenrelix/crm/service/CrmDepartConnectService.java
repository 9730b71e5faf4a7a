package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmDepartConnectEntity;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectCrForm;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectPagination;
import com.zenrelix.crm.model.crmdepartconnect.CrmDepartConnectUpForm;

import java.util.List;

/**
 * 部门关联资源
 */
public interface CrmDepartConnectService extends IService<CrmDepartConnectEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmDepartConnectEntity> getList(CrmDepartConnectPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmDepartConnectEntity> getTypeList(CrmDepartConnectPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmDepartConnectEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmDepartConnectEntity entity);

    /**
     * 创建
     *
     * @param form
     */
    void create(CrmDepartConnectCrForm form);

    /**
     * 更新
     *
     * @param id   主键值
     * @param form
     */
    void update(String id, CrmDepartConnectUpForm form);

    /**
     * 客户联系人，线索明细，共享后，检测
     *
     * @param entity
     * @return
     */
    Boolean connectResource(CrmDepartConnectEntity entity);

}
