/*
 * Maintains the support-user rows attached to a before-sale record, each row linking one support
 * user to its parent through BeforeSaleId. insertByCreate turns a comma-separated user id list
 * into new rows. insertByUpdate reconciles an edited list against the stored rows: it keeps rows
 * for users still listed, creates rows for new users and deletes rows for users who were dropped.
 * getListByParentId and getSupportUserOne feed that reconciliation and removeByParentId, while
 * getListBySupportUserId offers filtered queries within one parent.
 */
package com.zenrelix.visit.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.visit.entity.BeforeSaleSupportListUserEntity;
import com.zenrelix.visit.mapper.BeforeSaleSupportListUserMapper;
import com.zenrelix.visit.service.BeforeSaleSupportListUserService;
import com.zenrelix.visit.utils.BeforeSupportEnableEnableEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 技术支持表，售前人员
 */
@Service
public class BeforeSaleSupportListUserServiceImpl extends ServiceImpl<BeforeSaleSupportListUserMapper, BeforeSaleSupportListUserEntity> implements BeforeSaleSupportListUserService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private BaseDataUtil baseDataUtil;
    @Autowired
    private UserService userService;

    @Override
    public List<BeforeSaleSupportListUserEntity> getListByParentId(String parentId) {
        QueryWrapper<BeforeSaleSupportListUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleSupportListUserEntity::getBeforeSaleId, parentId);
        return this.list(queryWrapper);
    }

    /**
     * parentId is always applied as an equality filter; the other arguments are optional and are
     * skipped when null or empty. The three in/not-in arguments are comma-separated strings. For
     * example, inEnabledMark "1,2" limits enabled mark to "1" or "2", and noSupportUserId "a,b"
     * excludes those two users.
     */
    @Override
    public List<BeforeSaleSupportListUserEntity> getListBySupportUserId(String supportUserId, String parentId, String inEnabledMark, String inSupportUserId, String noSupportUserId) {
        QueryWrapper<BeforeSaleSupportListUserEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.isNotEmpty(supportUserId)) {
            queryWrapper.lambda().eq(BeforeSaleSupportListUserEntity::getSupportUserId, supportUserId);
        }
        queryWrapper.lambda().eq(BeforeSaleSupportListUserEntity::getBeforeSaleId, parentId);
        if (StrUtil.isNotEmpty(inEnabledMark)) {
            List<String> enabledMark = JsonUtil.getJsonToList(Arrays.asList(inEnabledMark.split(",")), String.class);
            queryWrapper.lambda().in(BeforeSaleSupportListUserEntity::getEnabledMark, enabledMark);
        }
        if (StrUtil.isNotEmpty(inSupportUserId)) {
            List<String> inSupportUserList = JsonUtil.getJsonToList(Arrays.asList(inSupportUserId.split(",")), String.class);
            queryWrapper.lambda().in(BeforeSaleSupportListUserEntity::getSupportUserId, inSupportUserList);
        }
        if (StrUtil.isNotEmpty(noSupportUserId)) {
            List<String> noSupportUserList = JsonUtil.getJsonToList(Arrays.asList(noSupportUserId.split(",")), String.class);
            queryWrapper.lambda().notIn(BeforeSaleSupportListUserEntity::getSupportUserId, noSupportUserList);
        }

        return this.list(queryWrapper);
    }

    /**
     * Builds one new row per id in the comma-separated beforeSaleManager and inserts them all in
     * one batch. Each row is in the execution state, with the given epoch-millisecond start and
     * end times. Existing rows are not checked, so a repeated id yields repeated rows. Company and
     * display name are looked up separately for each user.
     */
    @Override
    public void insertByCreate(String beforeSaleManager, String mainId, Long startTime, Long endTime) {
        UserInfo userInfo = userProvider.get();
        List<String> ids = Arrays.asList(beforeSaleManager.split(","));
        List<BeforeSaleSupportListUserEntity> resList = new ArrayList<>();

        for (String userId : ids) {
            BeforeSaleSupportListUserEntity entity = new BeforeSaleSupportListUserEntity();
            entity.setBeforeSaleId(mainId);
            entity.setCreatorUserId(userInfo.getUserId());
            entity.setEnabledMark(BeforeSupportEnableEnableEnum.IN_EXECUTION.getType());
            entity.setSupportUserId(userId);
            entity.setCompanyId(userService.getUserCompany(userId));
            entity.setSupportUserIdName(baseDataUtil.userSelectValue(userId));
            entity.setId(RandomUtil.uuId());
            entity.setStartTime(DateUtil.date(startTime));
            entity.setEndTime(DateUtil.date(endTime));
            resList.add(entity);
        }
        this.saveBatch(resList);
    }

    /**
     * Unlike insertByCreate, this method receives the times as Date and applies them only to newly
     * created rows. Rows of users already attached keep their stored times and state.
     */
    @Override
    public void insertByUpdate(String beforeSaleManager, String mainId, Date startTime, Date endTime) {
        UserInfo userInfo = userProvider.get();
        List<String> ids = Arrays.asList(beforeSaleManager.split(","));
        List<BeforeSaleSupportListUserEntity> resList = new ArrayList<>();

        // The stored rows are loaded before the loop. Once each still-listed user is removed from
        // this list, what remains is exactly the set to delete.
        List<BeforeSaleSupportListUserEntity> oldList = this.getListByParentId(mainId);

        BeforeSaleSupportListUserEntity entity;
        for (String userId : ids) {
            // Runs one lookup per listed user. A repeated id with no stored row gets a new entity
            // each time, because nothing is saved until after the loop.
            entity = this.getSupportUserOne(mainId, userId);
            if (ObjectUtil.isNull(entity)) {
                entity = new BeforeSaleSupportListUserEntity();
                entity.setId(RandomUtil.uuId());
                entity.setBeforeSaleId(mainId);
                entity.setCreatorUserId(userInfo.getUserId());
                entity.setEnabledMark(BeforeSupportEnableEnableEnum.IN_EXECUTION.getType());
                entity.setSupportUserId(userId);
                entity.setCompanyId(userService.getUserCompany(userId));
                entity.setSupportUserIdName(baseDataUtil.userSelectValue(userId));
                entity.setStartTime(startTime);
                entity.setEndTime(endTime);
            }
            resList.add(entity);
            // users still selected are kept; whatever remains in oldList is removed below
            oldList.removeIf(oldUser -> oldUser.getSupportUserId().equals(userId));
        }
        // Deletion happens before the batch save, and only when some previously attached user was
        // dropped.
        if (CollectionUtil.isNotEmpty(oldList)) {
            this.removeBatchByIds(oldList);
        }
        // saveOrUpdateBatch updates the reused rows by id and inserts the new ones, whose ids were
        // generated above.
        this.saveOrUpdateBatch(resList);
    }

    /**
     * Finds the row for one user under one parent. MyBatis-Plus getOne by default throws when more
     * than one row matches, so a parent must not hold the same user twice.
     */
    @Override
    public BeforeSaleSupportListUserEntity getSupportUserOne(String parentId, String supportUserId) {
        QueryWrapper<BeforeSaleSupportListUserEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleSupportListUserEntity::getSupportUserId, supportUserId);
        queryWrapper.lambda().eq(BeforeSaleSupportListUserEntity::getBeforeSaleId, parentId);
        return this.getOne(queryWrapper);
    }

    /**
     * Loads the parent's rows and then deletes them by id. The boolean returned is what
     * removeByIds reports.
     */
    @Override
    public boolean removeByParentId(String parentId) {
        List<BeforeSaleSupportListUserEntity> list = this.getListByParentId(parentId);
        return this.removeByIds(list);
    }
}
