package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.BeforeSaleSupportListEntity;
import com.zenrelix.visit.entity.BeforeSaleSupportListTrendsEntity;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListCrForm;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListListVO;
import com.zenrelix.visit.model.before_sale_support_list.BeforeSaleSupportListPagination;

import java.util.HashMap;
import java.util.List;

/**
 * 售前支持单
 *
 */
public interface BeforeSaleSupportListService extends IService<BeforeSaleSupportListEntity> {

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleSupportListEntity> getList(BeforeSaleSupportListPagination pagination);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleSupportListEntity> getTypeList(BeforeSaleSupportListPagination pagination, String dataType);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    BeforeSaleSupportListEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体
     */
    void delete(BeforeSaleSupportListEntity entity);

    /**
     * 新建
     *
     * @param crForm 实体对象
     */
    void create(BeforeSaleSupportListEntity crForm);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体
     * @return
     */
    boolean update(String id, BeforeSaleSupportListEntity entity);


    /**
     * 明细列表
     *
     * @param id 主键值
     * @return
     */
    List<BeforeSaleSupportListTrendsEntity> getBeforesalesupportlisttrendsList(String id);

    /**
     * 列表
     *
     * @param pagination 查询条件
     * @return
     */
    List<BeforeSaleSupportListListVO> getBeforeSaleSupportList(BeforeSaleSupportListPagination pagination);


    /**
     * 列表导出
     * @param pagination
     * @param dataType
     * @return
     */
    List<BeforeSaleSupportListListVO> getBeforeSaleSupportListExport(BeforeSaleSupportListPagination pagination, String dataType);

    /**
     * 获取技术支持单信息
     * @param id
     * @return
     */
    BeforeSaleSupportListListVO getBeforeSaleSupportListInfoVO(String id);

    /**
     * 指派
     *
     * @param support
     * @return
     */
    HashMap assign(BeforeSaleSupportListCrForm support);

    /**
     * 提交
     *
     * @param btForm
     * @return
     */
    HashMap execute(BeforeSaleSupportListCrForm btForm);
    /**
     * 消息推送
     *
     * @param beforesupport 售前支持对象
     * @param title 消息标题
     * @param userId 接收用户ID
     */
    void pushToAssgin(String beforesupport, String title, String userId);

    /**
     * 根据客户id获取数量
     * @param customerId
     * @return
     */
    long countByCustomerId(String customerId);

}
