/*
 * Declares the service contract for RkAgentEntity records. It extends MyBatis-Plus IService, which
 * supplies generic save, remove, get, list and page calls. On top of those it adds
 * pagination-driven list queries, id and company keyed lookups, and overloaded name existence
 * checks that return booleans.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.model.rkagent.RkAgentPagination;
import com.zenrelix.contract.model.rkagent.RkCustomerAndAgentListQuery;

import java.util.Date;
import java.util.List;

/**
 * 客户信息登记 
 * 
 */
public interface RkAgentService extends IService<RkAgentEntity> {

    List<RkAgentEntity> getList(RkAgentPagination agentPagination);

    /**
     * Takes the same pagination input as getList plus a free dataType string; the signature fixes
     * no set of allowed values.
     */
    List<RkAgentEntity> getTypeList(RkAgentPagination agentPagination, String dataType);

    List<RkAgentEntity> getListByCompanyId(String companyId);

    RkAgentEntity getInfo(String id);

    /**
     * Takes the whole entity rather than an id, so a caller holding only an id can obtain the
     * entity first through getInfo.
     */
    void delete(RkAgentEntity entity);

    void create(RkAgentEntity entity);

    /**
     * Unlike create and delete, which return nothing, this reports a boolean result, and the
     * target id is passed separately from the entity carrying the new values.
     */
    boolean update(String id, RkAgentEntity entity);

    /**
     * Accepts a list of dates rather than a single date.
     */
    List<RkAgentEntity> getListByCreateDate(List<Date> createDate);

    /**
     * 验证是否存在同名且相同法人员的客户
     */
    boolean checkExistNameAndCompanyId(String name, String companyId);

    /**
     * 验证是否存在同名且相同法人员的客户
     */
    boolean checkExistNameAndCompanyId(String name, String companyId, String id);

    /**
     * 验证是否存在同名的客户
     */
    boolean checkExistName(String name);

    /**
     * 验证是否存在同名的客户
     */
    boolean checkExistName(String name, String id);

    /**
     * 验证是否存在同名且相同法人员的客户
     */
    boolean checkExistNameAndCompanyIdAndAgentId(String name, String companyId, String id);


    /**
     * Returns a raw List, so the element type is unchecked at compile time and callers must cast
     * each element themselves.
     */
    List getCustomerAndAgent(RkCustomerAndAgentListQuery query);

    List<RkAgentEntity> findByAgentNameAndCompanyId(String agentName, String subjectId);

    RkAgentEntity getInfoHandleRegionDate(String id);

    /**
     * 获取父级节点下面的客户数量
     */
    long agentCountByParent(String parentId);

    /**
     * 获取父级节点下面的客户列表(内容精简)
     */
    List<RkAgentEntity> getManagerListByParentId(String parentId);

    List<RkAgentEntity> listSimpleIdAndName();

    /**
     * 获取客户信息by全称And法人id
     */
    RkAgentEntity getInfoByFullNameAndCompanyId(String fullName, String companyId);
}
