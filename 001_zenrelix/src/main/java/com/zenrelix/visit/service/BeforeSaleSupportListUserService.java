/*
 * Declares the service contract for BeforeSaleSupportListUserEntity records on top of MyBatis-Plus
 * IService, which supplies generic save, update, remove and query methods. The added methods read,
 * insert or remove records by parent, support-list, user and crm identifiers.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleSupportListUserEntity;

import java.util.Date;
import java.util.List;

public interface BeforeSaleSupportListUserService extends IService<BeforeSaleSupportListUserEntity> {

    List<BeforeSaleSupportListUserEntity> getListByParentId(String parentId);

    /**
     * insertByCreate takes its two times as Long values, while insertByUpdate below takes Date
     * values, so callers must pass the matching time type for each.
     */
    void insertByCreate(String crmId,String type,Long createTime,Long lastModifyTime);

    boolean removeByParentId(String parentId);

    List<BeforeSaleSupportListUserEntity> getListBySupportUserId(String createtime,String createuser,String lastModify,String crmId,String type);

    BeforeSaleSupportListUserEntity getSupportUserOne(String supportListId,String userId);

    void insertByUpdate(String coreId,String createUserId,Date createTime,Date lastModifTime);
}
