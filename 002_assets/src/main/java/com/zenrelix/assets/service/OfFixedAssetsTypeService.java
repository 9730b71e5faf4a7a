package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsTypeEntity;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeCrForm;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeInfoVO;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypeListQuery;
import com.zenrelix.assets.model.offixedassetstype.OfFixedAssetsTypePagination;

import java.util.List;
import java.util.Map;

/**
 * OF固定资产分类
 */
public interface OfFixedAssetsTypeService extends IService<OfFixedAssetsTypeEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsTypeEntity> getList(OfFixedAssetsTypePagination pagination);

    /**
     * 列表
     *
     * @return
     */

    List<OfFixedAssetsTypeEntity> getListAll(OfFixedAssetsTypeListQuery ofFixedAssetsTypeListQuery);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsTypeEntity> getTypeList(OfFixedAssetsTypePagination pagination, String typeId);

    /**
     * 列表
     *
     * @return
     */

    List<OfFixedAssetsTypeInfoVO> getListTree(String name);

    /**
     * Overload of getListTree(name) with an extra showState argument.
     */
    List<OfFixedAssetsTypeInfoVO> getListTree(String name,String showState);

    /**
     * 获取父级Id列表
     *
     * @param id 父级id
     * @return Id列表
     */
    List<String> getListTreeId(String id);

    /**
     * 获取ids对应的名称列表
     *
     * @param ids 主键数组
     * @return 名称列表
     */
    List<String> getNameByIds(String[] ids);

    /**
     * 创建树的所有集合集合
     *
     * @param baseAreaListQuery 查询条件
     * @return 树层级集合
     */
    List<OfFixedAssetsTypeCrForm> getList(OfFixedAssetsTypeListQuery baseAreaListQuery);

    /**
     * Returns the direct entries under one parent id. The overload below adds a state argument.
     */
    List<OfFixedAssetsTypeEntity> getListByParentId(String parentId);
    
    /**
     * Same as getListByParentId(parentId) with an extra state argument.
     */
    List<OfFixedAssetsTypeEntity> getListByParentId(String parentId,String state);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsTypeEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsTypeEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsTypeEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, OfFixedAssetsTypeEntity entity);

    /**
     * Returns a string-to-string map rooted at parentId. The overload below adds the same
     * showState argument as getListTree.
     */
    Map<String, String> getAssetsTypeCache(String parentId);

    /**
     * Same as getAssetsTypeCache(parentId) with an extra showState argument.
     */
    Map<String, String> getAssetsTypeCache(String parentId,String showState);
}
