/*
 * Service contract for RkpurchaseapplydetaillistEntity rows, built on MyBatis-Plus IService. It
 * adds pagination queries, lookups keyed by procure id or code, methods that set or clear ht code,
 * ht id and state values, a flow-engine enable-mark update, and an Excel import with a preview
 * step and a commit step.
 */
package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistPagination;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.util.List;
import java.util.Map;

/**
 * 采购申请明细列表;
 * 
 */
public interface RkpurchaseapplydetaillistService extends IService<RkpurchaseapplydetaillistEntity> {

    /**
     * 采购申请明细列表列表
     *
     * @param rkpurchaseapplydetaillistPagination 请求参数
     * @return
     */
    List<RkpurchaseapplydetaillistEntity> getList(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination);

    /**
     * 采购申请明细列表列表
     *
     * @param rkpurchaseapplydetaillistPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkpurchaseapplydetaillistEntity> getTypeList(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination,String type);


    /**
     * 采购申请明细列表信息
     *
     * @param id 主键值
     * @return
     */
    RkpurchaseapplydetaillistEntity getInfo(String id);

    /**
     * 删除采购申请明细列表
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkpurchaseapplydetaillistEntity entity);

    /**
     * 新建采购申请明细列表
     *
     * @param entity 实体对象
     * @return
     */
    void create(RkpurchaseapplydetaillistEntity entity);

    /**
     * 更新采购申请明细列表
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkpurchaseapplydetaillistEntity entity);

    /**
     * This lookup and the next both name their parameter id, though the next one is keyed by
     * procure code.
     */
    List<RkpurchaseapplydetaillistEntity> listByProcureId(String id);

    List<RkpurchaseapplydetaillistEntity> listByProcureCode(String id);

    List<RkpurchaseapplydetaillistEntity> getListNoPage(String id);

    /**
     * Returns a boolean result, unlike the void delete above, so callers can branch on it.
     */
    boolean removeHtCode(String id);

    boolean removeHtId(String id);

    /**
     * 明细报表列表
     * @param rkpurchaseapplydetaillistPagination 请求参数
     */
    List<RkpurchaseapplydetaillistEntity> getListDetail(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination);

    /**
     * 获取采购申请明细列表
     * @param htCode
     * @return
     */
    List<RkpurchaseapplydetaillistEntity> getListByHt(String htCode);

    boolean updateHtState(String id, String state);

    /**
     * Sets htCode, htId and state together for a procureId, while addHtId below leaves out htCode.
     */
    boolean addHtCode(String procureId, String htCode, String htId, String state);

    boolean addHtId(String procureId, String htId, String state);

    /**
     * Same shape as RkUnplannedPurchaseApplyService.updateEnableMarkById, with an Integer mark and
     * a FlowModel passed alongside the id.
     */
    boolean updateEnableMarkById(String procureId,Integer enableMark, FlowModel model);

    /**
     * Unlike importData, it also takes the login user id as a plain Object and returns an untyped
     * map instead of an import VO.
     */
    Map<String, Object> importPreview(List<RkPurchaseApplyDetailListImportVO> importVos, Object loginUserId);

    /**
     * Declares the checked DataException, so callers must catch it or rethrow it.
     */
    RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyDetailListImportVO> rkPurchaseApplyDetailListImportVO) throws DataException;


    /**
     * Keyed by procureId like listByProcureId, and returns the same entity type.
     */
    List<RkpurchaseapplydetaillistEntity> findGoodsByProcureId(String procureId);

    }
