/*
 * Declares the service contract for CrmWorkitemInnovateEntity, extending MyBatis-Plus IService so
 * the generic CRUD methods come with it alongside these entity-specific ones.
 */
package com.zenrelix.workitem.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workitem.entity.CrmWorkitemInnovateEntity;
import com.zenrelix.workitem.model.crmWorkitemInnovate.CrmWorkitemInnovatePagination;

import java.util.List;

public interface CrmWorkitemInnovateService extends IService<CrmWorkitemInnovateEntity> {



    List<CrmWorkitemInnovateEntity> getList(CrmWorkitemInnovatePagination pagination);



    /**
     * Same pagination model as getList with an extra dataType string; both return whole entities
     * rather than view objects.
     */
    List<CrmWorkitemInnovateEntity> getTypeList(CrmWorkitemInnovatePagination pagination,String dataType);



    CrmWorkitemInnovateEntity getInfo(String id);


    void delete(CrmWorkitemInnovateEntity entity);


    void create(CrmWorkitemInnovateEntity entity);


    boolean update(String id,CrmWorkitemInnovateEntity entity);
}
