/*
 * Declares the service contract for CrmWorkitemReviewEntity, extending MyBatis-Plus IService so
 * its generic CRUD methods sit beside these six entity-specific ones.
 */
package com.zenrelix.workitem.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workitem.entity.CrmWorkitemReviewEntity;
import com.zenrelix.workitem.model.crmWorkitemReview.CrmWorkitemReviewPagination;

import java.util.List;

public interface CrmWorkitemReviewService extends IService<CrmWorkitemReviewEntity> {



    List<CrmWorkitemReviewEntity> getList(CrmWorkitemReviewPagination pagination);



    List<CrmWorkitemReviewEntity> getTypeList(CrmWorkitemReviewPagination pagination,String dataType);



    CrmWorkitemReviewEntity getInfo(String id);


    void delete(CrmWorkitemReviewEntity entity);


    void create(CrmWorkitemReviewEntity entity);


    /**
     * Takes the id separately from the entity and returns a boolean, while delete and create
     * return nothing.
     */
    boolean update(String id,CrmWorkitemReviewEntity entity);
}
