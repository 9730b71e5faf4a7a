package com.zenrelix.crm.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.crm.entity.MarketExhibitionUserEntity;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserCrForm;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserPagination;
import com.zenrelix.crm.model.marketexhibitionuser.MarketExhibitionUserUpForm;

import java.util.List;

/**
 * Visitors registered for an exhibition. getByPhone combines phone, exhibition id and company id,
 * and returns one entity rather than a list. Create and update take forms, while getInfo and
 * delete work with the entity.
 */
public interface MarketExhibitionUserService extends IService<MarketExhibitionUserEntity> {
    /**
     * 列表
     *
     * @param marketExhibitionUserPagination 请求参数
     * @return
     */
    List<MarketExhibitionUserEntity> getList(MarketExhibitionUserPagination marketExhibitionUserPagination);

    /**
     * 列表
     *
     * @param marketExhibitionUserPagination 请求参数
     * @param type                           1-列表加查询数量 2-不查询数量
     * @return
     */
    List<MarketExhibitionUserEntity> getTypeList(MarketExhibitionUserPagination marketExhibitionUserPagination, String type);

    /**
     * 信息
     *
     * @param id 主键值
     * @return
     */
    MarketExhibitionUserEntity getInfo(String id);

    /**
     * 查询客户信息
     *
     * @param phone        电话
     * @param exhibitionId 展会id
     * @param companyId    组织id
     * @return
     */
    MarketExhibitionUserEntity getByPhone(String phone, String exhibitionId, String companyId);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(MarketExhibitionUserEntity entity);

    /**
     * 新建
     *
     * @param marketExhibitionUserCrForm 实体对象
     */
    void create(MarketExhibitionUserCrForm marketExhibitionUserCrForm);

    /**
     * 更新
     *
     * @param id                         主键值
     * @param marketExhibitionUserUpForm 实体对象
     */
    void update(String id, MarketExhibitionUserUpForm marketExhibitionUserUpForm);
}
