/*
 * Competitor service over MyBatis-Plus IService, with paged and typed listing, lookup by id, and
 * form-based create and update.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCompetitorEntity;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorCrForm;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorPagination;
import com.zenrelix.crm.model.crmcompetitor.CrmCompetitorUpForm;

import java.util.List;

public interface CrmCompetitorService extends IService<CrmCompetitorEntity> {

    List<CrmCompetitorEntity> getList(CrmCompetitorPagination crmcompetitorPagination);

    List<CrmCompetitorEntity> getTypeList(CrmCompetitorPagination crmcompetitorPagination, String dataType);

    CrmCompetitorEntity getInfo(String id);

    void delete(CrmCompetitorEntity entity);

    /**
     * Create and update take dedicated forms, so the implementation must build or modify the
     * entity from the form's fields.
     */
    void create(CrmCompetitorCrForm crFrom);

    void update(String id, CrmCompetitorUpForm upFrom);
}
