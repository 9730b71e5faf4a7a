/*
 * Saves a payment-categories record from a view object after rejecting a second record for the
 * same source document. The duplicate check runs only when a source id is given. The view is then
 * converted to the entity, given a fresh id, creation time and current user, and inserted through
 * the inherited save.
 */
package com.zenrelix.ecs.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.ecs.entity.EcsPaymentCategoriesEntity;
import com.zenrelix.ecs.mapper.EcsPaymentCategoriesMapper;
import com.zenrelix.ecs.model.ecspaymentcategories.PaymentCategoriesVO;
import com.zenrelix.ecs.service.EcsPaymentCategoriesService;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

import java.util.Date;

/**
 * 付款分类记录
 */
@Service
public class EcsPaymentCategoriesServiceImpl extends ServiceImpl<EcsPaymentCategoriesMapper, EcsPaymentCategoriesEntity> implements EcsPaymentCategoriesService {

    @Autowired
    private UserProvider userProvider;

    @Override
    public void saveRecord(PaymentCategoriesVO vo) throws DataException {
        // Without a source id there is nothing to match on, so such records are never treated as
        // duplicates.
        if (StringUtils.isNotEmpty(vo.getSourceId())) {
            QueryWrapper<EcsPaymentCategoriesEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().eq(EcsPaymentCategoriesEntity::getSourceId, vo.getSourceId());
            // Any existing row with the same sourceId, e.g. a count of 1, stops the save before
            // anything is written.
            if (this.count(queryWrapper) > 0) {
                throw new DataException("该单据已有付款记录");
            }
        }
        // The view has no id, creation time or creator, so those are set on the converted entity
        // next.
        EcsPaymentCategoriesEntity entity = JsonUtil.getJsonToBean(vo, EcsPaymentCategoriesEntity.class);
        UserInfo userInfo = userProvider.get();
        entity.setId(RandomUtil.uuId());
        entity.setCreatorTime(new Date());
        // With no logged-in user the creator stays null instead of failing.
        entity.setCreatorUserId(userInfo == null ? null : userInfo.getUserId());
        this.save(entity);
    }
}
