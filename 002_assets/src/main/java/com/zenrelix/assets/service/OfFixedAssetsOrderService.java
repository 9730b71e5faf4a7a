package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderCrForm;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderPagination;
import com.zenrelix.assets.model.offixedassetsorder.OfFixedAssetsOrderUpForm;

import java.util.List;

/**
 * 盘点物资周期
 *
 */
public interface OfFixedAssetsOrderService extends IService<OfFixedAssetsOrderEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsOrderEntity> getList(OfFixedAssetsOrderPagination pagination);

    /**
     * Takes no filter or paging arguments, unlike getList.
     */
    List<OfFixedAssetsOrderEntity> getListAll();

    /**
     * Returns a count for the same pagination type that getList takes, so a total can be shown
     * next to a page.
     */
    long selectAssetsOrderCount(OfFixedAssetsOrderPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsOrderEntity> getTypeList(OfFixedAssetsOrderPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsOrderEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsOrderEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsOrderEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsOrderEntity entity);

    /**
     * 盘点结束
     * 修盘点结束结束时间
     *
     * @param entity 实体对象
     * @return
     */
    boolean updateByEnd(OfFixedAssetsOrderEntity entity);

    /**
     * 验证名称未完成唯一性
     *
     * @param ofFixedAssetsOrderCrForm
     * @return 返回存在结果
     */
    public boolean checkUnderwayUnique(OfFixedAssetsOrderCrForm ofFixedAssetsOrderCrForm);

    /**
     * 验证名称未完成唯一性
     *
     * @param ofFixedAssetsOrderUpForm
     * @return 返回存在结果
     */
    public boolean checkUnderwayUnique(OfFixedAssetsOrderUpForm ofFixedAssetsOrderUpForm);
}
