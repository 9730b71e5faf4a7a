package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesInspectTargetEntity;

import java.util.List;

/**
 * 售后回访对象表
 *
 */
public interface AfterSalesInspectTargetService extends IService<AfterSalesInspectTargetEntity> {

    /**
     * 根据回访模板id查询回访对象列表
     *
     * @param templateId
     * @return
     */
    List<AfterSalesInspectTargetEntity> getListByInspectTemplateId(String templateId);
}
