package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.contract.entity.AfterSalesProjectsEntity;
import com.zenrelix.contract.entity.RkAttachmentEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.model.aftersalesprojects.AfterSalesProjectsPagination;

import java.util.List;
import java.util.Map;

/**
 * Extends MyBatis-Plus IService, so the generic save, remove and page methods are reachable next
 * to the named ones here. Only update reports success as a boolean; create and delete return
 * nothing. The three export methods each return a list of String arrays for the day string passed
 * in. saveProject takes productIds as one String, not a list.
 */
public interface AfterSalesProjectsService extends IService<AfterSalesProjectsEntity> {
    /**
     * 列表（带分页）
     *
     * @param pagination 分页参数
     * @return
     */
    List<AfterSalesProjectsEntity> getList(AfterSalesProjectsPagination pagination);

    /**
     * 根据客户id查询的售后项目集合
     *
     * @param pagination
     * @return
     */
    List<AfterSalesProjectsEntity> getByCustomerId(AfterSalesProjectsPagination pagination);

    /**
     * 列表
     *
     * @param pagination 分页参数
     * @return
     */
    List<AfterSalesProjectsEntity> getTypeList(AfterSalesProjectsPagination pagination, String type);

    /**
     * 信息
     *
     * @param id 主键
     * @return
     */
    AfterSalesProjectsEntity getInfo(String id);

    /**
     * 删除
     *
     * @param entity 实体对象
     * @return
     */
    void delete(AfterSalesProjectsEntity entity);

    /**
     * 新建
     *
     * @param entity 实体对象
     */
    void create(AfterSalesProjectsEntity entity);

    /**
     * 更新
     *
     * @param id     主键
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, AfterSalesProjectsEntity entity);

    /**
     * 售后项目列表
     *
     * @param productId 产品id
     * @param keyword   客户名称、项目编号、项目名称
     * @return
     */
    List<AfterSalesProjectsEntity> getListProductInAndCustomerId(String productId, String keyword);
    /**
     * 合同审批同意并创建项目

     */
    void saveProject(RkContractProjectEntity projectEntity, String flowId,String processId,String contractId,String purchaseId, String supplierId, String productIds,String technologyId,String userId,List<RkAttachmentEntity> rkAttachmentEntityList);


    /**
     * 统计每个类型的项目数量
     *
     * @param pagination 分页
     * @return
     */
    List<Map<String, Object>> countTabs(AfterSalesProjectsPagination pagination);

    /**
     * 定时项目，售后项目到期后自动结束
     */
    void updateStateEnd();

    /**
     * 导出月报
     * @param todayStr
     * @return
     */
    List<String[]> afterSalesQuestionExportDetail(String todayStr);
    /**
     * 导出月报
     * @param todayStr
     * @return
     */
    List<String[]> afterInspectTaskExportDetail(String todayStr);
    /**
     * 导出月报项目
     * @param todayStr
     * @return
     */
    List<String[]> rkContractExportDetail(String todayStr);

    /**
     * 创建出库申请获取项目数据
     *
     * @param pagination
     */
    List<AfterSalesProjectsEntity> getProjectCustomerList(AfterSalesProjectsPagination pagination);

    /**
     * 项目是否存在
     *
     * @param customerId
     * @return
     */
    long getByCustomerIdQuantity(String customerId, String keyword);

    /**
     * 根据项目Id查询项目
     *
     * @param projectId
     * @return
     */
    AfterSalesProjectsEntity byProjectId(String projectId);

    /**
     * 根据项目编号查询项目
     *
     * @param projectCode
     * @return
     */
    AfterSalesProjectsEntity byProjectCode(String projectCode);

    /**
     * 创建项目根据合同下来
     *
     * @param pagination
     * @return
     */
    List<AfterSalesProjectsEntity> getProjectByCompanyId(AfterSalesProjectsPagination pagination);
    /**
     * Takes no paging or filter argument, unlike getList, so the caller gets the whole result in
     * one list.
     */
    List<AfterSalesProjectsEntity> getListAll();

}
