/*
 * Declares the communication record service on top of IService, covering paged listing with and
 * without a dataType, lookup by id, delete by entity, form-based writes, and queries tied to a
 * maintenance id. create is the only method declaring the checked ParseException, so its callers
 * must catch or rethrow it, while update takes a different form type and declares nothing.
 */
package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesCommunicationRecordEntity;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordCrForm;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordPagination;
import com.zenrelix.visit.model.aftersalescommunicationrecord.AfterSalesCommunicationRecordUpForm;

import java.text.ParseException;
import java.util.List;

/**
 * 沟通记录表
 *
 */
public interface AfterSalesCommunicationRecordService extends IService<AfterSalesCommunicationRecordEntity> {

    /**
     * 列表
     *
     * @param communicationRecordPagination
     * @return
     */
    List<AfterSalesCommunicationRecordEntity> getList(AfterSalesCommunicationRecordPagination communicationRecordPagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesCommunicationRecordEntity> getTypeList(AfterSalesCommunicationRecordPagination communicationRecordPagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesCommunicationRecordEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesCommunicationRecordEntity entity);

    /**
     * 新建
     *
     * @param communicationRecordCrForm 实体对象
     */
    void create(AfterSalesCommunicationRecordCrForm communicationRecordCrForm) throws ParseException;

    /**
     * 更新
     *
     * @param  id, communicationRecordUpForm 参数对象
     */
    void update(String id, AfterSalesCommunicationRecordUpForm communicationRecordUpForm);

    /**
     * Returns a list for one maintenance id, while getMainCount below takes the same id and
     * returns a primitive long, which cannot be null.
     */
    List<AfterSalesCommunicationRecordEntity> byMaintenanceIdList(String maintenanceId);

    List<String> getSupertimeList();

    /**
     * 根据售后维护id查询对应沟通数量
     * @param maintenanceId
     * @return
     */
    long getMainCount(String maintenanceId);

}
