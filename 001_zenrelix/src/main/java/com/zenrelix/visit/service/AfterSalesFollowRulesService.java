package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesFollowRulesEntity;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesCrForm;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesPagination;
import com.zenrelix.visit.model.aftersalesfollowrules.AfterSalesFollowRulesUpForm;

import java.util.List;

/**
 * 规则设置
 *
 */
public interface AfterSalesFollowRulesService extends IService<AfterSalesFollowRulesEntity> {

    /**
     * 列表
     *
     * @param afterSalesFollowRulesPagination
     * @return
     */
    List<AfterSalesFollowRulesEntity> getList(AfterSalesFollowRulesPagination afterSalesFollowRulesPagination);

    /**
     * 列表
     *
     * @param
     * @return
     */
    List<AfterSalesFollowRulesEntity> getTypeList(AfterSalesFollowRulesPagination afterSalesFollowRulesPagination,String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    AfterSalesFollowRulesEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(AfterSalesFollowRulesEntity entity);

    /**
     * 新建
     *
     * @param afterSalesFollowRulesCrForm 实体对象
     */
    boolean create(AfterSalesFollowRulesCrForm afterSalesFollowRulesCrForm);

    /**
     * 更新
     *
     * @param  id, afterSalesFollowRulesUpForm 参数对象
     */
    boolean update(String id, AfterSalesFollowRulesUpForm afterSalesFollowRulesUpForm);

    /**
     * 根据类型获取规则
     * @return
     */
    AfterSalesFollowRulesEntity getByType();
}
