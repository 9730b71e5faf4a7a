/*
 * Declares the service contract for CrmWorkitemLogsEntity over MyBatis-Plus IService, adding the
 * same list, info and write methods as the other services in this package plus a lookup by work
 * item and a message send.
 */
package com.zenrelix.workitem.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workitem.entity.CrmWorkitemLogsEntity;
import com.zenrelix.workitem.model.crmworkitemlogs.CrmWorkitemLogsPagination;

import java.util.List;

/**
 * 日志
 */
public interface CrmWorkitemLogsService extends IService<CrmWorkitemLogsEntity> {



    List<CrmWorkitemLogsEntity> getList(CrmWorkitemLogsPagination pagination);



    List<CrmWorkitemLogsEntity> getTypeList(CrmWorkitemLogsPagination pagination,String dataType);



    CrmWorkitemLogsEntity getInfo(String id);


    void delete(CrmWorkitemLogsEntity entity);


    void create(CrmWorkitemLogsEntity entity);


    boolean update(String id,CrmWorkitemLogsEntity entity);

    /**
     * Keyed by workitemId and a type string rather than by a log id.
     */
    List<CrmWorkitemLogsEntity> getListById(String workitemId,String type);

    void sendMessage(String id, String type);

}
