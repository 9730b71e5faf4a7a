package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkSalePlanEntity;
import com.zenrelix.contract.entity.RkSalePlanItemEntity;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanCrForm;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanExportListVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanInfoVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanListVO;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPagination;
import com.zenrelix.contract.model.rksaleplan.RkSalePlanPaginationExportModel;

import java.util.Date;
import java.util.List;

/**
 * 年度工作计划;
 * 
 */
public interface RkSalePlanService extends IService<RkSalePlanEntity> {

    /**
     * 年度工作计划列表
     *
     * @param rkSalePlanPagination 请求参数
     * @return
     */
    List<RkSalePlanEntity> getList(RkSalePlanPagination rkSalePlanPagination);

    /**
     * 年度工作计划列表
     *
     * @param rkSalePlanPagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkSalePlanEntity> getTypeList(RkSalePlanPagination rkSalePlanPagination,String type);


    /**
     * 年度工作计划信息
     *
     * @param id 主键值
     * @return
     */
    RkSalePlanEntity getInfo(String id);

    /**
     * 删除年度工作计划
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkSalePlanEntity entity);

    /**
     * 新建年度工作计划
     *
     * @param entity 实体对象
     * @return
     */
    void create(RkSalePlanEntity entity);

    /**
     * 更新年度工作计划
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkSalePlanEntity entity);


    /**
     * 获取所有子表行
     *
     * @return
     */
    List<RkSalePlanItemEntity> GetRkSalePlanItemList(String id);

    /**
     * 获取父子列表
     *
     * @return RkSalePlanListVO
     */
    List<RkSalePlanListVO> getParentListAndChildren(List<RkSalePlanListVO> salePlanEntities);

    /**
     * 获取所有父子数据
     * @param salePlanEntities
     * @return
     */
    List<RkSalePlanExportListVO> getExportParentListAndChildren(List<RkSalePlanListVO> salePlanEntities);

     /**
     * 导出
     */
     public DownloadVO exportData(RkSalePlanPaginationExportModel rkSalePlanPaginationModel);


    /**
     * 获取该年度所有数据
     * @param year
     * @return
     */
    List<RkSalePlanEntity> getListByYear(Date year);


    /**
     * 根据id获取数据
     * @return
     */
    List<RkSalePlanEntity> getListById(String id);
    /**
     * 判断年度唯一性
     * @return
     */
    List<RkSalePlanEntity> getWhetherRepeatByYear(RkSalePlanEntity entity);


    /**
     * 新建年度工作计划
     *
     * @param rkSalePlanCrForm 实体对象
     * @return
     */
    Boolean createEntity(RkSalePlanCrForm rkSalePlanCrForm);


    /**
     * 是否做完月度目标
     *
     * @param id
     * @return
     */
    RkSalePlanInfoVO whetherCompleteTarget(String id);


}
