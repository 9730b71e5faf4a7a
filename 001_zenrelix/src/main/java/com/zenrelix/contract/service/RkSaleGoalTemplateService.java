package com.zenrelix.contract.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.base.vo.DownloadVO;
import com.zenrelix.contract.entity.RkSaleGoalTemplateEntity;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePagination;
import com.zenrelix.contract.model.rksalegoaltemplate.RkSaleGoalTemplatePaginationExportModel;

import java.util.List;

/**
 * 年度业绩目标模板;
 * 
 */
public interface RkSaleGoalTemplateService extends IService<RkSaleGoalTemplateEntity> {

    /**
     * 年度业绩目标模板列表
     *
     * @param rkSaleGoalTemplatePagination 请求参数
     * @return
     */
    List<RkSaleGoalTemplateEntity> getList(RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination);

    /**
     * 年度业绩目标模板列表
     *
     * @param rkSaleGoalTemplatePagination 请求参数
     * @param type 功能类型
     * @return
     */
    List<RkSaleGoalTemplateEntity> getTypeList(RkSaleGoalTemplatePagination rkSaleGoalTemplatePagination,String type);


    /**
     * 年度业绩目标模板信息
     *
     * @param id 主键值
     * @return
     */
    RkSaleGoalTemplateEntity getInfo(String id);

    /**
     * 删除年度业绩目标模板
     *
     * @param entity 实体对象
     * @return
     */
    void delete(RkSaleGoalTemplateEntity entity);

    /**
     * 新建年度业绩目标模板
     *
     * @param entity 实体对象
     * @return
     */
    void create(RkSaleGoalTemplateEntity entity);

    /**
     * 更新年度业绩目标模板
     *
     * @param id 主键值
     * @param entity 实体对象
     * @return
     */
    boolean update(String id, RkSaleGoalTemplateEntity entity);

    /**
     * 判断年度唯一性
     * @return
     */

    boolean judgeUniqueByYear(RkSaleGoalTemplateEntity entity);

    /**
     * 导出
     * @param saleGoalTemplatePaginationExportModel
     * @return
     */
    DownloadVO export(RkSaleGoalTemplatePaginationExportModel saleGoalTemplatePaginationExportModel);
}
