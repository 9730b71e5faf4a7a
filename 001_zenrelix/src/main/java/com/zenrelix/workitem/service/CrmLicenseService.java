/*
 * Declares the service contract for CrmLicenseEntity on top of MyBatis-Plus IService, which
 * supplies generic save, query, update and remove methods, plus two String-returning methods,
 * getMachineCode and generateLicense, the latter taking macId.
 */
package com.zenrelix.workitem.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.workitem.entity.CrmLicenseEntity;
import com.zenrelix.workitem.model.crmLicense.CrmLicensePagination;

import java.util.List;

/**
 * 授权
 */
public interface CrmLicenseService extends IService<CrmLicenseEntity> {



    List<CrmLicenseEntity> getList(CrmLicensePagination pagination);



    List<CrmLicenseEntity> getTypeList(CrmLicensePagination pagination,String dataType);



    CrmLicenseEntity getInfo(String id);


    String getMachineCode();

    String generateLicense(String macId);

    void delete(CrmLicenseEntity entity);


    void create(CrmLicenseEntity entity);


    /**
     * Returns a boolean, unlike create and delete, which are void and so report no outcome to the
     * caller.
     */
    boolean update(String id,CrmLicenseEntity entity);
}
