package com.zenrelix.ecs.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.ecs.entity.EcsPaymentCategoriesEntity;
import com.zenrelix.ecs.model.ecspaymentcategories.PaymentCategoriesVO;

/**
 * 付款分类记录
 */
public interface EcsPaymentCategoriesService extends IService<EcsPaymentCategoriesEntity> {

    /**
     * 保存一条付款记录；同一来源单据已有记录时抛出 DataException
     */
    void saveRecord(PaymentCategoriesVO vo) throws DataException;
}
