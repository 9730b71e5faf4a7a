package com.zenrelix.assets.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsBatchForm;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportModel;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsImportVO;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsListQuery;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsPagination;
import com.zenrelix.assets.model.fixedassets.OfFixedAssetsUpForm;
import com.zenrelix.common.exception.DataException;

import java.util.List;
import java.util.Map;

/**
 * 固定资产
 *
 */
public interface OfFixedAssetsService extends IService<OfFixedAssetsEntity> {

    /**
     * 列表（分页）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsEntity> getList(OfFixedAssetsPagination pagination);

    /**
     * 列表（预览）
     *
     * @param pagination 请求参数
     * @return
     */
    List<OfFixedAssetsEntity> getPreviewList(OfFixedAssetsPagination pagination);

    /**
     * 列表（树形）
     *
     * @param pagination 请求参数
     * @param typeId     分类id
     * @return
     */
    List<OfFixedAssetsEntity> getTypeList(OfFixedAssetsPagination pagination, String typeId);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    OfFixedAssetsEntity getInfo(String id);

    /**
     * 信息
     *
     * @param code 资产编号
     * @return
     */
    OfFixedAssetsEntity getInfoByCode(String code);

    /**
     * 根据类型id查询资产
     *
     * @param assetsTypeId
     * @return
     */
    List<OfFixedAssetsEntity> getByAssetsTypeId(String assetsTypeId);

    /**
     * 根据类型id查询资产
     *
     * @param assetsTypeId
     * @return
     */
    List<OfFixedAssetsEntity> getByAssetsTypeIdIn(List<String> assetsTypeId);

    /**
     * 项目名称下拉
     */
    public List<OfFixedAssetsEntity> getSelectOptionsProjectName(OfFixedAssetsListQuery baseLoginLogListQuery);

    /**
     * rfid编码下拉
     */
    public List<OfFixedAssetsEntity> getSelectOptionsRfid(OfFixedAssetsListQuery baseLoginLogListQuery);

    /**
     * 资产名称下拉
     */
    public List<OfFixedAssetsEntity> getSelectOptionsName(OfFixedAssetsListQuery baseLoginLogListQuery);

    /**
     * 删除
     *
     * @param entity 实体对象
     */
    void delete(OfFixedAssetsEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(OfFixedAssetsEntity entity) throws DataException;

    /**
     * 领用/转移
     *
     * @param encodes                      资产编码
     * @param ofFixedAssetsBatchForm 实体对象
     * @return
     */
    String updateBatchOut(String[] encodes, OfFixedAssetsBatchForm ofFixedAssetsBatchForm);

    /**
     * 更新
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void update(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * 用户更改
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void updateUser(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * 新增借用记录
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void updateBorrow(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * RFID绑定
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void updateByBinding(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * rfid重置
     *
     * @param id            主键
     * @param entity        实体对象
     */
    void updateByResetRfid(String id, OfFixedAssetsEntity entity);

    /**
     * 归还
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void updateByGiveBack(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * 上传图片
     *
     * @param id            主键
     * @param entity        实体对象
     * @param ofFixedAssetsUpForm
     */
    void updateByUploadPhotos(String id, OfFixedAssetsEntity entity, OfFixedAssetsUpForm ofFixedAssetsUpForm);

    /**
     * 同步导入生成盘点记录
     *
     * @param assetsList 实体对象
     */
    void updateByBatchAffirm(List<OfFixedAssetsEntity> assetsList);

    /**
     * 导入预览
     *
     * @param list
     * @return
     */
    Map<String, Object> importPreview(List<OfFixedAssetsImportModel> list);

    /**
     * 导入数据
     *
     * @param list
     * @return
     */
    OfFixedAssetsImportVO importData(List<OfFixedAssetsImportModel> list, String assetsTypeId) throws Exception;

    /**
     * 判断编号是否重复
     *
     * @param code
     * @param id
     * @return 返回存在结果
     */
    boolean checkCodeUnique(String code, String id);

    /**
     * 判断rfid编码是否重复
     *
     * @param ofFixedAssetsEntity
     * @return 返回存在结果
     */
    public boolean checkRfidCodeUnique(OfFixedAssetsEntity ofFixedAssetsEntity);

    //==================================================分屏的一些查询条件=======================================================================================//

    /**
     * 查询区域是否存绑定了资产
     *
     * @param spaceId 区域id
     * @return 数量
     */
    long selectAssetsBySpaceIdCount(String spaceId);

    /**
     * 统计资产数量
     *
     * @param ofFixedAssetsOrderPagination
     * @return
     */
    long selectAssetsCount(OfFixedAssetsPagination ofFixedAssetsOrderPagination);

    /**
     * 总金额（查询条件：区域、员工、资产分类）
     *
     * @param spaceId     区域
     * @param userId      员工
     * @param assetsType  分类
     * @return 返回存在结果
     */
    double selectAssetsPriceSum(String spaceId, String userId, String assetsType);

    /**
     * 统计资产总数量
     *
     * @param spaceId     区域id
     * @param userId      员工id
     * @param assetsType    资产分类
     * @return 数量
     */
    int selectAssetsQuantitySum(String spaceId, String userId, String assetsType);

    /**
     * 查询已绑定rfid的资产
     *
     * @param userId   员工id
     * @param assetsType  分类
     * @param spaceId  区域id
     * @return 数量
     */
    long selectAssetsBindingRfidCount(String userId, String spaceId, String assetsType);

    /**
     * 查询借出到期资产
     *
     * @param userId   员工id
     * @param assetsType  分类
     * @param spaceId  区域id
     * @param state    状态
     * @return 资产列表
     */
    List<OfFixedAssetsEntity> selectAssetsBorrowExpire(String userId, String spaceId, String assetsType, boolean state);

    /**
     * 括展查询，推算资产总金额查询
     *
     * @param spaceId 区域id
     * @param userId  员工id
     * @param assetsType 分类
     * @return
     */
    List<Map<String, Object>> selectPriceSumGroupBySpace(String userId, String spaceId, String assetsType);

    /**
     * 展开查询，根据员工查询资产信息
     *
     * @param spaceId 区域id
     * @param userId  员工id
     * @return
     */
    List<Map<String, Object>> selectEmployeeAssets(String userId, String spaceId);

    /**
     * 在库资产数展示
     *
     * @param userId  员工id
     * @param assetsType 分类
     * @param spaceId 区域
     * @return
     */
    List<Map<String, Object>> selectNumGroupBySpace(String userId, String spaceId, String assetsType);

    /**
     * 展开查询，区域查询
     *
     * @param spaceId 区域id
     * @param userId  员工id
     * @param assetsType 分类
     * @return
     */
    List<Map<String, Object>> selectGroupByEnabledMark(String userId, String spaceId, String assetsType);
}
