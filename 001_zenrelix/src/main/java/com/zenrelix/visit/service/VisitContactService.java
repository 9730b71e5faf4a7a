package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.VisitContactEntity;
import com.zenrelix.visit.model.visitcontact.VisitContactCrForm;
import com.zenrelix.visit.model.visitcontact.VisitContactPagination;
import com.zenrelix.visit.model.visitcontact.VisitCustomerContactCrForm;

import java.util.HashMap;
import java.util.List;

/**
 * The HashMap results of saveContact and saveContactList are raw, so their keys and values are not
 * checked by the compiler.
 */
public interface VisitContactService extends IService<VisitContactEntity> {

    List<VisitContactEntity> getList(VisitContactPagination pagination);
    /**
     * 列表
     *
     * @param pagination 实体对象
     * @param type 0 只查询userId的数据，1 查询userId和userId下级的数据
     * @return ignore
     */
    List<VisitContactEntity> getTypeList(VisitContactPagination pagination,String type);
    /**
     * 信息
     *
     * @param id 主键
     *
     */
    VisitContactEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     *
     */
    void delete(VisitContactEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     *
     */
    void create(VisitContactEntity entity);

    /**
     * 更新
     *
     * @param id 主键值
     * @param entity 实体对象
     *
     */
    boolean update(String id, VisitContactEntity entity);

    /**
     * 拜访界面 联系人保存
     *
     * @param contactCrform
     * @return
     */
    HashMap saveContact(VisitContactCrForm contactCrform);

    /**
     *联系人保存
     *
     * @param contactCrform
     * @return
     */
    HashMap saveContactList(VisitCustomerContactCrForm contactCrform);

    /**
     * findByNameAndUserId matches one name with a type. findByNameListAndUserId takes a list of
     * names and has no type argument.
     */
    List<VisitContactEntity> findByNameAndUserId(String name,String userId,String type);

    List<VisitContactEntity> findByNameListAndUserId(List<String> name,String userId);
}
