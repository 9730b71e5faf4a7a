package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmLeadSettingsEntity;
import com.zenrelix.crm.model.crmleadsettings.CrmLeadSettingsPagination;

import java.util.List;

/**
 * 线索设置
 */
public interface CrmLeadSettingsService extends IService<CrmLeadSettingsEntity> {

    /**
     * 列表
     *
     * @param pagination
     * @return
     */
    List<CrmLeadSettingsEntity> getList(CrmLeadSettingsPagination pagination);

    /**
     * 列表（导出用）
     *
     * @param pagination 请求参数
     * @param type       1-导出全部，0-导出当前页
     * @return ignore
     */
    List<CrmLeadSettingsEntity> getTypeList(CrmLeadSettingsPagination pagination, String type);

    /**
     * 信息
     *
     * @param id
     * @return
     */
    CrmLeadSettingsEntity getInfo(String id);

    /**
     * Returns one entity per code, so the implementation decides which one comes back if a code
     * matches several rows.
     */
    CrmLeadSettingsEntity getInfoByCode(String code);

    /**
     * 删除
     *
     * @param entity
     */
    void delete(CrmLeadSettingsEntity entity);

    /**
     * 创建
     *
     * @param entity
     */
    void create(CrmLeadSettingsEntity entity);

    /**
     * 更新
     *
     * @param id     主键值
     * @param entity
     * @return
     */
    boolean update(String id, CrmLeadSettingsEntity entity);

}
