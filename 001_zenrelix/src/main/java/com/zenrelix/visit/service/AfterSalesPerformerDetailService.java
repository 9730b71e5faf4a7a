package com.zenrelix.visit.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.visit.entity.AfterSalesPerformerDetailEntity;

import java.util.List;

/**
 * 执行人员明细表
 *
 */
public interface AfterSalesPerformerDetailService extends IService<AfterSalesPerformerDetailEntity> {

    /**
     * 通过performerId(执行人id)获取明细列表
     * @param performerId
     * @return
     */
    List<AfterSalesPerformerDetailEntity> getListByPerformerId(String performerId);

    /**
     * 通过执行人id删除明细数据
     * @param performerId
     * @return
     */
    boolean deleteByPerformerId(String performerId);

    /**
     * 根据执行人 获取明细
     * @param ids
     * @return
     */
    List<AfterSalesPerformerDetailEntity> getListByPerformerUser(String ids);
}
