package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerVerifyEntity;
import com.zenrelix.crm.model.crmCustomerVerify.CrmCustomerVerifyPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;

public interface CrmCustomerVerifyService extends IService<CrmCustomerVerifyEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmCustomerVerifyEntity> getList(CrmCustomerVerifyPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmCustomerVerifyEntity> getTypeList(CrmCustomerVerifyPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmCustomerVerifyEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmCustomerVerifyEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmCustomerVerifyEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmCustomerVerifyEntity entity);

    /**
     * Same signature as updateEnableMarkById in CrmCustomerService, including the FlowModel
     * argument.
     */
    boolean updateEnableMarkById(String id, Integer enabledMark, FlowModel flowModel);

    /**
     * Also declared in CrmCustomerService with the same signature. Both take an id and return
     * contact entities.
     */
    List<CrmCustomerContactsEntity> getContactByCustomeId(String id);
}
