package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCopyrightEntity;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightCrForm;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightPagination;
import com.zenrelix.crm.model.crmcopyright.CrmCopyrightUpForm;

import java.util.List;

public interface CrmCopyrightService extends IService<CrmCopyrightEntity> {

    List<CrmCopyrightEntity> getList(CrmCopyrightPagination crmcopyrightPagination);

    List<CrmCopyrightEntity> getTypeList(CrmCopyrightPagination crmcopyrightPagination, String dataType);

    CrmCopyrightEntity getInfo(String id);

    void delete(CrmCopyrightEntity entity);

    /**
     * Create receives a form, not an entity, so the implementation must build the entity from the
     * form.
     */
    void create(CrmCopyrightCrForm crFrom);

    void update(String id, CrmCopyrightUpForm upFrom);
}
