/*
 * MyBatis-Plus service for CrmzhaobiaosettingsitemEntity child rows, which adds a lookup and a
 * removal keyed by the parent setting's id.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmzhaobiaosettingsitemEntity;

import java.util.List;

/**
 * Both added methods take the parent record's id, not a child row id.
 */
public interface CrmzhaobiaosettingsitemService extends IService<CrmzhaobiaosettingsitemEntity> {

    /**
     * 根据主表id获取
     *
     * @param id
     * @return
     */
    List<CrmzhaobiaosettingsitemEntity> getListBySettingId(String id);

    /**
     * 根据主表id删除子表数据
     *
     * @param id
     * @return
     */
    boolean deleteBySettingId(String id);
}
