/*
 * Declares the service contract for RkContractProjectHelpEntity rows on top of MyBatis-Plus
 * IService. Its create and update take dedicated form types rather than entities.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkContractProjectHelpEntity;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpCrForm;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpPagination;
import com.zenrelix.contract.model.rkcontractprojecthelp.RkContractProjectHelpUpForm;

import java.util.List;

/**
 * 项目协助表 服务类
 * 
 */
public interface RkContractProjectHelpService extends IService<RkContractProjectHelpEntity> {

    /**
     * Takes a pagination object; getTypeList adds a dataType string.
     */
    List<RkContractProjectHelpEntity> getList(RkContractProjectHelpPagination contractProjectHelpPagination);

    List<RkContractProjectHelpEntity> getTypeList(RkContractProjectHelpPagination contractProjectHelpPagination, String dataType);

    RkContractProjectHelpEntity getInfo(String id);

    void delete(RkContractProjectHelpEntity entity);

    /**
     * Takes an RkContractProjectHelpCrForm, not an entity, despite the parameter name.
     */
    void create(RkContractProjectHelpCrForm entity);

    /**
     * Takes an RkContractProjectHelpUpForm and returns nothing, unlike the boolean update in
     * sibling services.
     */
    void update(String id, RkContractProjectHelpUpForm entity);
}
