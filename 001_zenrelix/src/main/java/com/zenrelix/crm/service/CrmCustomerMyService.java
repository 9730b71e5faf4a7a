/*
 * Service for a user's own customer records over MyBatis-Plus IService. It covers paged and typed
 * listing and entity-based CRUD. It also finds records not followed within a given number of days,
 * creates a customer from a form, removes a record after conversion, and lists records by user id.
 */
package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.CrmCustomerMyEntity;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyCrForm;
import com.zenrelix.crm.model.crmcustomermy.CrmCustomerMyPagination;

import java.util.List;

public interface CrmCustomerMyService extends IService<CrmCustomerMyEntity> {

    List<CrmCustomerMyEntity> getList(CrmCustomerMyPagination crmcustomerPagination);

    List<CrmCustomerMyEntity> getTypeList(CrmCustomerMyPagination crmcustomerPagination, String dataType);

    CrmCustomerMyEntity getInfo(String id);

    void delete(CrmCustomerMyEntity entity);

    void create(CrmCustomerMyEntity entity);

    /**
     * Only update returns a result flag; create and delete are void, so callers get no success
     * value from them.
     */
    boolean update(String id, CrmCustomerMyEntity entity);

    /**
     * 查未跟进的客户
     * @param userId 用户id
     * @param day 跟进周期(天数)
     */
    List<CrmCustomerMyEntity> notFollow(String userId, Integer day);
    /**
     * 通过客户信息创建客户
     * @param crmCustomerMyCrForm 客户表单
     */
    void saveCrmCustomer(CrmCustomerMyCrForm crmCustomerMyCrForm);
    /**
     * 转客后移除客户
     * @param userId 用户id
     * @param id  客户my的id
     */
    void removeCustomerId(String userId, String id);
    /**
     *  根据用户id获取客户列表
     * @param id  用户id
     */
    List<CrmCustomerMyEntity> getListByUserId(String id);

}
