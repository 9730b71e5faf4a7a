/*
 * Keeps the per-asset line items of fixed-asset inventory orders and moves them through their
 * inventory states. Items are created from the asset table the first time an order in
 * CHECK_NO_START is read through getListPage or queryListAll, and that read moves the order to
 * CHECK_ING. The RFID scan, loss, PC edit, offline upload and batch inventory paths change item
 * states and write inventory log rows. Each of these paths then ends the order with CHECK_END and
 * an actual end time once no item of it is NOT_CHECK or CHECK_ADD. The query methods share one set
 * of filters and a reflective sort on a @TableField column, and paged lists for non-administrators
 * start from a wrapper built by AuthorizeService. Self-inventory notifications go out through
 * SendTaskMsgUtils, and a Redis key per item holds back repeats.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.collection.ListUtil;
import cn.hutool.core.util.DesensitizedUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsEntity;
import com.zenrelix.assets.entity.OfFixedAssetsLogsInventoryEntity;
import com.zenrelix.assets.entity.OfFixedAssetsOrderEntity;
import com.zenrelix.assets.entity.OfFixedAssetsOrderItemEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsOrderItemMapper;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemData;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemListVO;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemPagination;
import com.zenrelix.assets.model.ofFixedAssetsOrderItem.OfFixedAssetsOrderItemUpForm;
import com.zenrelix.assets.service.OfFixedAssetsLogsInventoryService;
import com.zenrelix.assets.service.OfFixedAssetsOrderItemService;
import com.zenrelix.assets.service.OfFixedAssetsOrderService;
import com.zenrelix.assets.service.OfFixedAssetsService;
import com.zenrelix.assets.service.OfFixedAssetsTypeService;
import com.zenrelix.assets.util.DeleteMarkEnum;
import com.zenrelix.assets.util.EnabledMarkEnum;
import com.zenrelix.assets.util.FixedAssetsOrderItemActionEnum;
import com.zenrelix.assets.util.FixedAssetsOrderItemStateEnum;
import com.zenrelix.assets.util.FixedAssetsOrderStateEnum;
import com.zenrelix.assets.util.InventoryWayEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.RedisUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.logistics.entity.BasSpaceEntity;
import com.zenrelix.logistics.service.BasSpaceService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.msgcenter.model.CustomKeysLink;
import com.zenrelix.system.msgcenter.model.LinkMsgKeys;
import com.zenrelix.system.msgcenter.model.TaskMsg;
import com.zenrelix.system.msgcenter.util.SendTaskMsgUtils;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.util.BaseDataUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * Spring service over the order-item table. The inherited ServiceImpl methods (list, page, count,
 * getOne, updateById, saveBatch, updateBatchById) do the persistence, and the injected services
 * reach the asset, space, order, log, permission and messaging data that item changes read or
 * write.
 */
@Service
public class OfFixedAssetsOrderItemServiceImpl extends ServiceImpl<OfFixedAssetsOrderItemMapper, OfFixedAssetsOrderItemEntity> implements OfFixedAssetsOrderItemService {

    /**
     * Source of the asset rows copied into new items, and of asset ids and names looked up for the
     * name filter and for notification text.
     */
    @Autowired
    private OfFixedAssetsService ofFixedAssetsService;
    /**
     * Space lookups: existence checks while items are built, names for log descriptions, and child
     * ids for the space subtree filter.
     */
    @Autowired
    private BasSpaceService basSpaceService;
    /**
     * Read for an order's state and name, and written when an order starts (CHECK_ING) or ends
     * (CHECK_END).
     */
    @Autowired
    private OfFixedAssetsOrderService ofFixedAssetsOrderService;
    /**
     * Supplies the current user: the administrator flag for permission checks, and the id, name
     * and organize id written into logs and orders.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu id into a permission-restricted wrapper for non-administrators in the paged
     * list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Resolves user ids to display values for the history VOs and the notification text.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Receives the inventory log rows, one at a time through create or in batches through
     * saveBatch.
     */
    @Autowired
    private OfFixedAssetsLogsInventoryService ofFixedAssetsLogsInventoryService;

    /**
     * Gives the descendant ids of an asset type for the type subtree filter.
     */
    @Autowired
    private OfFixedAssetsTypeService ofFixedAssetsTypeService;

    /**
     * Delivers the self-inventory task messages built in sendMessage.
     */
    @Autowired
    private SendTaskMsgUtils sendTaskMsgUtils;

    /**
     * Holds one key per notified item. While that key exists, sendMessage skips the item.
     */
    @Autowired
    private RedisUtil redisUtil;

    /**
     * 盘点列表
     *
     * @param itemPagination 查询条件
     * @return
     */
    @Override
    @DSTransactional
    public List<OfFixedAssetsOrderItemEntity> getListPage(OfFixedAssetsOrderItemPagination itemPagination) {

        new ArrayList<>();
        //是否有数据权限被传递，没有为0，有为1
        int total = 0;
        //创建查询构造器
        int ofFixedAssetsOrderItemNum = 0;
        // Starts unrestricted. For a non-administrator it is replaced by the wrapper
        // AuthorizeService returns, and every later filter is added to that replacement, so
        // permission conditions and request filters combine into one query.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        //查询是否有查看数据权限，如果有数量加一，没有为0
        boolean pcPermission = true;
        boolean appPermission = true;
        // The jsbos-origin header picks the PC branch when it equals "pc" and the app branch for
        // any other value, including a missing header. Both flags are true, so a non-administrator
        // always goes through exactly one of the two permission lookups.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, itemPagination.getMenuId(), "of_fixed_assets_order_item"));
            // An empty result from getCondition ends the call with an empty list before any item
            // generation or query runs, so the pagination's totals are not set.
            if (ObjectUtil.isEmpty(object)) {
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>) object;
            ofFixedAssetsOrderItemNum = ofFixedAssetsOrderItemNum + 1;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, itemPagination.getMenuId(), "of_fixed_assets_order_item"));
            if (ObjectUtil.isEmpty(object)) {
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>) object;
            ofFixedAssetsOrderItemNum = ofFixedAssetsOrderItemNum + 1;
        }
        //在盘点主表中查询所有待盘点的资产信息
        if (StrUtil.isNotBlank(itemPagination.getFixedAssetsOrderId())) {
            // Given an order id, the first listing of an order that has not started also builds
            // its items. The read and the writes happen in one @DSTransactional call.
            OfFixedAssetsOrderEntity byId = ofFixedAssetsOrderService.getById(itemPagination.getFixedAssetsOrderId());
            //增加选取检索条件
            if (byId.getOrderState() == FixedAssetsOrderStateEnum.CHECK_NO_START.getState()) {
                // Generation runs only while the order is CHECK_NO_START. Once the order moves to
                // CHECK_ING below, later calls only query. If no asset matches, the order stays
                // unstarted and the next call tries again.
                LambdaQueryWrapper<OfFixedAssetsEntity> lambdaQueryWrapper = new LambdaQueryWrapper<>();
                // An asset is eligible when its enabled mark is not BF, it is not deleted, and its
                // inventory way is YES.
                lambdaQueryWrapper.ne(OfFixedAssetsEntity::getEnabledMark, EnabledMarkEnum.BF.getMark());
                lambdaQueryWrapper.eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
                // 是否盘点
                lambdaQueryWrapper.eq(OfFixedAssetsEntity::getInventoryWay, InventoryWayEnum.YES.getMark());
                // 组织机构判断
                if (StringUtils.isNotEmpty(byId.getCompanyId()) && !"1".equals(byId.getCompanyId())) {
                    // A blank company id or the value "1" leaves assets of every company eligible.
                    // Any other value restricts the assets to that company.
                    lambdaQueryWrapper.eq(OfFixedAssetsEntity::getCompanyId, byId.getCompanyId());
                }
                // 条件1：资产类型
                if (StringUtils.isNotEmpty(byId.getFixedAssetsTypeId())) {
                    // Each order filter is a comma-separated list that becomes an IN clause. An
                    // empty field adds no restriction.
                    String[] types = byId.getFixedAssetsTypeId().split(",");
                    lambdaQueryWrapper.in(OfFixedAssetsEntity::getFixedAssetsTypeId, types);
                }
                // 条件2：空间
                if (StringUtils.isNotEmpty(byId.getBasSpaceIds())) {
                    String[] spaces = byId.getBasSpaceIds().split(",");
                    lambdaQueryWrapper.in(OfFixedAssetsEntity::getBasSpaceId, spaces);
                }
                // 条件3：名称
                if (StringUtils.isNotEmpty(byId.getAssetsNames())) {
                    String[] assetsNameArr = byId.getAssetsNames().split(",");
                    lambdaQueryWrapper.in(OfFixedAssetsEntity::getName, assetsNameArr);
                }
                // 条件4：资产类别
                if (StringUtils.isNotEmpty(byId.getAssetsSorts())) {
                    // Each sort entry is cut at its first colon and only the part before it is
                    // matched. For example, "A:x,B:y" gives the values A and B.
                    String[] assetsSortArr = byId.getAssetsSorts().split(",");
                    List<String> values = new ArrayList<>();
                    for (String s : assetsSortArr) {
                        values.add(s.split(":")[0]);
                    }
                    lambdaQueryWrapper.in(OfFixedAssetsEntity::getIsFixedAssets, values);
                }

                // One wrapper is reused for every asset and cleared before each lookup, so each
                // eligible asset costs one space query.
                LambdaQueryWrapper<BasSpaceEntity> spaceQueryWrapper = new LambdaQueryWrapper<>();
                List<OfFixedAssetsEntity> list = ofFixedAssetsService.list(lambdaQueryWrapper);
                //待盘点资产数据
                if (!CollectionUtils.isEmpty(list)) {
                    List<OfFixedAssetsOrderItemEntity> collect = list.stream().map(entity -> {
                        //默认设置为待盘点状态
                        Integer state = FixedAssetsOrderItemStateEnum.NOT_CHECK.getState();
                        //查询空间数据
                        spaceQueryWrapper.clear();
                        spaceQueryWrapper
                                .eq(BasSpaceEntity::getDeleteMark, com.zenrelix.common.base.DeleteMarkEnum.NOT_DELETE.getCode())
                                .eq(BasSpaceEntity::getId, entity.getBasSpaceId());
                        BasSpaceEntity spaceEntity = basSpaceService.getOne(spaceQueryWrapper);
                        //资产空间数据不存在时，盘点子表设置为“变更”
                        if (ObjectUtil.isEmpty(spaceEntity)) {
                            // A space id that is missing, or that points at a deleted space, makes
                            // the new item start as CHECK_CHANGE instead of NOT_CHECK.
                            state = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState();
                        }
                        // The item copies the asset's code, RFID values, type, user, space,
                        // company, user name, custom-user flag, organize name and description, and
                        // gets a fresh uuId.
                        OfFixedAssetsOrderItemEntity itemEntity = new OfFixedAssetsOrderItemEntity(
                                RandomUtil.uuId(), itemPagination.getFixedAssetsOrderId(), entity.getId(),
                                state, entity.getCode(), entity.getRfidCode(), entity.getRfidDecode(), entity.getFixedAssetsTypeId(), entity.getBaseUserId(),
                                entity.getBasSpaceId(), entity.getCompanyId(), entity.getBaseUserName(),
                                entity.getIsCustomUser(), entity.getBaseOrganizeName(), entity.getDescription()
                        );
                        return itemEntity;
                    }).collect(Collectors.toList());

                    //资产数据不为空时，批量保存盘点子表数据
                    this.saveBatch(collect);

                    //更新盘点流程主表中的状态与实际开始日期
                    UserInfo userInfo = userProvider.get();
                    // The order records the actual start time and the current user, then moves to
                    // CHECK_ING so that generation does not run again.
                    byId.setOrderSdateAct(new Date());
                    byId.setBaseUserId(userInfo.getUserId());
                    byId.setOrderState(FixedAssetsOrderStateEnum.CHECK_ING.getState());
                    ofFixedAssetsOrderService.saveOrUpdate(byId);

                }
            }

            //查询返回条件为订单ID
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, itemPagination.getFixedAssetsOrderId());

        }
        // Request-level company filter with the same rule as above: blank or "1" means no
        // restriction.
        if (StringUtils.isNotEmpty(itemPagination.getCompanyId()) && !"1".equals(itemPagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCompanyId, itemPagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(itemPagination.getAssetName())) {
            // 按资产名称模糊查询资产ID
            LambdaQueryWrapper<OfFixedAssetsEntity> assetsQueryWrapper = new LambdaQueryWrapper<>();
            // Asset names are resolved to asset ids first, because the item table is filtered by
            // asset id.
            assetsQueryWrapper.select(OfFixedAssetsEntity::getId)
                    .like(OfFixedAssetsEntity::getName, itemPagination.getAssetName());
            List<String> assetsIds = ofFixedAssetsService.list(assetsQueryWrapper).stream()
                    .map(OfFixedAssetsEntity::getId).collect(Collectors.toList());
            if (assetsIds.isEmpty()) {
                // When no asset matches, an always-false condition makes the page empty. Without
                // it, the name filter would be dropped or an empty IN list would be built.
                queryWrapper.apply("1 = 0");
            } else {
                queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsId, assetsIds);
            }
        }

        if (StringUtils.isNotEmpty(itemPagination.getKeyword())) {
            // The keyword matches the code or the decoded RFID value. The and(...) nesting keeps
            // the OR from loosening the permission conditions and the other filters.
            queryWrapper.lambda().and(wq -> wq.like(OfFixedAssetsOrderItemEntity::getCode, itemPagination.getKeyword()).
                    or().like(OfFixedAssetsOrderItemEntity::getRfidDecode, itemPagination.getKeyword()));
        }
        if (StringUtils.isNotEmpty(itemPagination.getCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, itemPagination.getCode());
        }
        if (StringUtils.isNotEmpty(itemPagination.getBaseUserId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBaseUserId, itemPagination.getBaseUserId());
        }

        if (StringUtils.isNotEmpty(itemPagination.getBaseUserName())) {
            queryWrapper.lambda().like(OfFixedAssetsOrderItemEntity::getBaseUserName, itemPagination.getBaseUserName());
        }

        if (StringUtils.isNotEmpty(itemPagination.getFixedAssetsTypeId())) {
            // The type filter covers the chosen type and its descendants from getListTreeId. For
            // example, type T with children T1 and T2 matches items of T, T1 or T2.
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(itemPagination.getFixedAssetsTypeId());
            listTreeId.addAll(ofFixedAssetsTypeService.getListTreeId(itemPagination.getFixedAssetsTypeId()));
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsTypeId, listTreeId);
        }

        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceId())) {
            // The planned space is widened to its subtree in the same way through
            // getChildIdByParentId. The actual-space filter below matches one id exactly.
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(itemPagination.getBasSpaceId());
            listTreeId.addAll(basSpaceService.getChildIdByParentId(itemPagination.getBasSpaceId()));
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getBasSpaceId, listTreeId);
        }
        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceIdAct())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getBasSpaceIdAct());
        }

        if (StringUtils.isNotEmpty(itemPagination.getRfidCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, itemPagination.getRfidCode());
        }

        // Menu type 1 is the anomaly view. Without an explicit state it shows CHECK_CHANGE,
        // CHECK_ADD and CHECK_LOSS items, and an explicit state replaces that set.
        if (itemPagination.getMenuType() == 1) {
            // 盘点结果存在差异
            if (itemPagination.getFixedAssetsState() != null) {
                queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsState());
            } else {
                List<Object> list = ListUtil.list(false);
                list.add(FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState());
                list.add(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                list.add(FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState());
                queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, list);
            }
            // 检索是否已处置盘点异常
            if (itemPagination.getIsAct() != null && itemPagination.getIsAct() == 1) {
                // isAct 1 keeps items that already have an action type and 0 keeps those without
                // one. Null or any other value applies no disposal filter.
                queryWrapper.lambda().isNotNull(OfFixedAssetsOrderItemEntity::getActionType);
            } else if (itemPagination.getIsAct() != null && itemPagination.getIsAct() == 0) {
                queryWrapper.lambda().isNull(OfFixedAssetsOrderItemEntity::getActionType);
            }
        } else {
            // Outside the anomaly view, a state of -2 or null means all states.
            if (itemPagination.getFixedAssetsState() != null && itemPagination.getFixedAssetsState() != -2) {
                queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsState());
            }
        }

        //排序
        if (StringUtils.isEmpty(itemPagination.getSidx())) {
            // Without a sort column, rows come newest-modified first. The same default applies
            // when the column name is unknown.
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
        } else {
            String sidx = itemPagination.getSidx();
            try {
                OfFixedAssetsOrderItemEntity ofFixedAssetsOrderItemEntity = new OfFixedAssetsOrderItemEntity();
                // sidx must be a Java field name of the entity, and the column comes from its
                // @TableField value. An unknown name is printed and the default order applies. Any
                // sort value other than "asc", compared case-insensitively, sorts descending.
                Field declaredField = ofFixedAssetsOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                queryWrapper = "asc".equals(itemPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
            }
        }

        // page() runs the count and the page query with the accumulated wrapper. setData stores
        // the records and the total on the pagination object and returns the records.
        Page<OfFixedAssetsOrderItemEntity> page = new Page<>(itemPagination.getCurrentPage(), itemPagination.getPageSize());
        IPage<OfFixedAssetsOrderItemEntity> userIPage = page(page, queryWrapper);
        List<OfFixedAssetsOrderItemEntity> records = userIPage.getRecords();
        return itemPagination.setData(records, userIPage.getTotal());
    }

    /**
     * Uses the same permission handling and request filters as getListPage, but never builds items
     * and has no anomaly, disposal or state filters.
     */
    @Override
    public List<OfFixedAssetsOrderItemEntity> getTypeList(OfFixedAssetsOrderItemPagination pagination, String dataType) {
        String userId = userProvider.get().getUserId();
        //创建一个用于存储所有数据ID的集合
        List<String> AllIdList = new ArrayList<>();
        //是否有数据权限被传递，没有为0，有为1
        int total = 0;
        //创建查询构造器
        int ofFixedAssetsOrderItemNum = 0;
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        //查询是否有查看数据权限，如果有数量加一，没有为0
        boolean pcPermission = true;
        boolean appPermission = true;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (isPc && pcPermission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order_item"));
            if (ObjectUtil.isEmpty(object)) {
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>) object;
            ofFixedAssetsOrderItemNum = ofFixedAssetsOrderItemNum + 1;
        }
        if (!isPc && appPermission && !userProvider.get().getIsAdministrator()) {
            Object object = authorizeService.getCondition(new AuthorizeConditionModel(queryWrapper, pagination.getMenuId(), "of_fixed_assets_order_item"));
            if (ObjectUtil.isEmpty(object)) {
                return new ArrayList<>();
            }
            queryWrapper = (QueryWrapper<OfFixedAssetsOrderItemEntity>) object;
            ofFixedAssetsOrderItemNum = ofFixedAssetsOrderItemNum + 1;
        }

        if (StringUtils.isNotEmpty(pagination.getFixedAssetsOrderId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, pagination.getFixedAssetsOrderId());
        }

        if (StringUtils.isNotEmpty(pagination.getCompanyId()) && !"1".equals(pagination.getCompanyId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCompanyId, pagination.getCompanyId());
        }

        if (StringUtils.isNotEmpty(pagination.getKeyword())) {
            queryWrapper.lambda().and(wq -> wq.like(OfFixedAssetsOrderItemEntity::getCode, pagination.getKeyword()).
                    or().like(OfFixedAssetsOrderItemEntity::getRfidDecode, pagination.getKeyword()));
        }
        if (StringUtils.isNotEmpty(pagination.getCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, pagination.getCode());
        }
        if (StringUtils.isNotEmpty(pagination.getBaseUserId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBaseUserId, pagination.getBaseUserId());
        }

        if (StringUtils.isNotEmpty(pagination.getBaseUserName())) {
            queryWrapper.lambda().like(OfFixedAssetsOrderItemEntity::getBaseUserName, pagination.getBaseUserName());
        }

        if (StringUtils.isNotEmpty(pagination.getFixedAssetsTypeId())) {
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(pagination.getFixedAssetsTypeId());
            listTreeId.addAll(ofFixedAssetsTypeService.getListTreeId(pagination.getFixedAssetsTypeId()));
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsTypeId, listTreeId);
        }

        if (StringUtils.isNotEmpty(pagination.getBasSpaceId())) {
            List<String> listTreeId = new ArrayList<>();
            listTreeId.add(pagination.getBasSpaceId());
            listTreeId.addAll(basSpaceService.getChildIdByParentId(pagination.getBasSpaceId()));
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getBasSpaceId, listTreeId);
        }
        if (StringUtils.isNotEmpty(pagination.getBasSpaceIdAct())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, pagination.getBasSpaceIdAct());
        }

        if (StringUtils.isNotEmpty(pagination.getRfidCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, pagination.getRfidCode());
        }

        if (AllIdList.size() > 0) {
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getId, AllIdList);
        }

        //排序
        if (StringUtils.isEmpty(pagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
        } else {
            // The sort column is resolved reflectively exactly as in getListPage, with the same
            // fallback to last-modified descending.
            String sidx = pagination.getSidx();
            try {
                OfFixedAssetsOrderItemEntity ofFixedAssetsOrderItemEntity = new OfFixedAssetsOrderItemEntity();
                Field declaredField = ofFixedAssetsOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                queryWrapper = "asc".equals(pagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
            }
        }
        // A dataType of "0" returns one page with totals set on the pagination. Any other value
        // returns every matching row, unpaged.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OfFixedAssetsOrderItemEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
                IPage<OfFixedAssetsOrderItemEntity> userIPage = page(page, queryWrapper);
                return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OfFixedAssetsOrderItemEntity> list = new ArrayList<>();
                return pagination.setData(list, list.size());
            }
        }

        return this.list(queryWrapper);
    }

    @Override
    public OfFixedAssetsOrderItemEntity getInfo(String id) {
        // Fetches one item by its id. getOne yields null when no row matches.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public List<OfFixedAssetsOrderItemEntity> getListAll(OfFixedAssetsOrderItemPagination itemPagination) {
        // Unpaged listing of one order's items, with no permission check and no item generation.
        // The space filters here match exact ids, not subtrees.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, itemPagination.getFixedAssetsOrderId());
        // A state of -2 or null means all states, as in the paged list.
        if (itemPagination.getFixedAssetsState() != null && itemPagination.getFixedAssetsState() != -2) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsState());
        }

        if (StringUtils.isNotEmpty(itemPagination.getCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, itemPagination.getCode());
        }

        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, itemPagination.getBasSpaceId());
        }
        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceIdAct())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getBasSpaceIdAct());
        }
        // inventorySpace matches items planned for that space or actually found there. For
        // example, an item planned in S1 but scanned in S2 is listed for both S1 and S2.
        if (StringUtils.isNotEmpty(itemPagination.getInventorySpace())) {
            queryWrapper.lambda().and(wq -> wq.eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, itemPagination.getInventorySpace())
                    .or().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getInventorySpace()));
        }
        if (StringUtils.isNotEmpty(itemPagination.getRfidCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, itemPagination.getRfidCode());
        }
        //排序
        if (StringUtils.isEmpty(itemPagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
        } else {
            String sidx = itemPagination.getSidx();
            try {
                OfFixedAssetsOrderItemEntity ofFixedAssetsOrderItemEntity = new OfFixedAssetsOrderItemEntity();
                Field declaredField = ofFixedAssetsOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                queryWrapper = "asc".equals(itemPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
            }
        }
        List<OfFixedAssetsOrderItemEntity> orderItems = this.list(queryWrapper);
        return orderItems;
    }

    @Override
    @DSTransactional
    public List<OfFixedAssetsOrderItemEntity> queryListAll(OfFixedAssetsOrderItemPagination itemPagination) {
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        String fixedAssetsOrderId = itemPagination.getFixedAssetsOrderId();
        // Unlike getListAll, this first calls createFixedAssetsOrderItem so an unstarted order
        // gets its items before they are read. The order filter is skipped when no id is given.
        if (!StringUtils.isEmpty(fixedAssetsOrderId)) {
            //根据资产信息生成盘点明细数据
            createFixedAssetsOrderItem(itemPagination.getFixedAssetsOrderId());
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, fixedAssetsOrderId);
        }
        if (itemPagination.getFixedAssetsState() != null && itemPagination.getFixedAssetsState() != -2) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsState());
        }

        if (StringUtils.isNotEmpty(itemPagination.getCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, itemPagination.getCode());
        }

        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, itemPagination.getBasSpaceId());
        }
        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceIdAct())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getBasSpaceIdAct());
        }
        if (StringUtils.isNotEmpty(itemPagination.getInventorySpace())) {
            queryWrapper.lambda().and(wq -> wq.eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, itemPagination.getInventorySpace())
                    .or().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getInventorySpace()));
        }
        if (StringUtils.isNotEmpty(itemPagination.getRfidCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, itemPagination.getRfidCode());
        }
        //排序
        if (StringUtils.isEmpty(itemPagination.getSidx())) {
            queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
        } else {
            String sidx = itemPagination.getSidx();
            try {
                OfFixedAssetsOrderItemEntity ofFixedAssetsOrderItemEntity = new OfFixedAssetsOrderItemEntity();
                Field declaredField = ofFixedAssetsOrderItemEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = annotation.value();
                queryWrapper = "asc".equals(itemPagination.getSort().toLowerCase()) ? queryWrapper.orderByAsc(value) : queryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                queryWrapper.lambda().orderByDesc(OfFixedAssetsOrderItemEntity::getLastModifyTime);
            }
        }
        List<OfFixedAssetsOrderItemEntity> orderItems = this.list(queryWrapper);
        return orderItems;
    }

    @Override
    public List<OfFixedAssetsOrderItemEntity> getEntityList(OfFixedAssetsOrderItemPagination itemPagination) {
        // Exact-match listing with no sorting, no permission check and no generation.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, itemPagination.getFixedAssetsOrderId());
        if (itemPagination.getFixedAssetsState() != null && itemPagination.getFixedAssetsState() != -2) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsState());
        }

        // When both the single state and the state list are given, both conditions apply, so the
        // result is their intersection.
        if (ObjectUtil.isNotEmpty(itemPagination.getFixedAssetsStates())) {
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, itemPagination.getFixedAssetsStates());
        }

        if (StringUtils.isNotEmpty(itemPagination.getCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getCode, itemPagination.getCode());
        }

        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceId())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, itemPagination.getBasSpaceId());
        }
        if (StringUtils.isNotEmpty(itemPagination.getBasSpaceIdAct())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getBasSpaceIdAct, itemPagination.getBasSpaceIdAct());
        }
        if (StringUtils.isNotEmpty(itemPagination.getRfidCode())) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getRfidCode, itemPagination.getRfidCode());
        }

        List<OfFixedAssetsOrderItemEntity> orderItems = this.list(queryWrapper);
        return orderItems;
    }

    /**
     * Applies one RFID scan made in space basSpaceId. Only items in NOT_CHECK, CHECK_LOSS or
     * CHECK_ADD are touched, so rescanning an item already CHECK_NORMAL or CHECK_CHANGE changes
     * nothing. Returns "" when rfidCodes is empty or items were updated, "无待盘点资产" when no item
     * matched, and "盘点空间不存在" when basSpaceId names no space.
     */
    @Override
    @DSTransactional
    public String updateMakeAnInventoryByRfid(String fixedAssetsOrderId, String basSpaceId, String[] rfidCodes) {
        String msg = "";
        if (ObjectUtil.isNotEmpty(rfidCodes) && rfidCodes.length > 0) {
            LambdaQueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, fixedAssetsOrderId);
            queryWrapper.in(OfFixedAssetsOrderItemEntity::getRfidCode, rfidCodes);
            Integer[] states = {
                    FixedAssetsOrderItemStateEnum.NOT_CHECK.getState(),
                    FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState(),
                    FixedAssetsOrderItemStateEnum.CHECK_ADD.getState()
            };
            queryWrapper.in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, states);
            List<OfFixedAssetsOrderItemEntity> list = this.list(queryWrapper);
            if (CollectionUtils.isEmpty(list)) {
                return "无待盘点资产";
            }
            // basSpaceId must name an existing space, because its name goes into every log line
            // written below.
            BasSpaceEntity scanSpace = basSpaceService.getById(basSpaceId);
            if (scanSpace == null) {
                return "盘点空间不存在";
            }
            String spaceName = scanSpace.getSpaceName();
            // Transitions, with S1 as the planned space and S2 as any other space. NOT_CHECK in S1
            // becomes CHECK_NORMAL, and in S2 becomes CHECK_ADD with actual space S2. CHECK_ADD in
            // S1 becomes CHECK_NORMAL with the actual space cleared, and in S2 stays CHECK_ADD
            // with S2 as actual. CHECK_LOSS in S1 becomes CHECK_NORMAL, and in S2 becomes
            // CHECK_CHANGE with actual space S2.
            for (OfFixedAssetsOrderItemEntity entity : list) {
                Integer fixedAssetsState = entity.getFixedAssetsState();
                if (FixedAssetsOrderItemStateEnum.NOT_CHECK.getState().equals(fixedAssetsState)) {
                    // 待盘点
                    if (basSpaceId.equals(entity.getBasSpaceId())) {
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState());
                        // Each item is saved, logged and followed by an order-end check inside
                        // updateMakeAnInventory. A scan matching n items therefore runs n order
                        // lookups and n counts, and the order can end partway through the loop.
                        this.updateMakeAnInventory(entity, spaceName);
                    } else {
                        // 盘点为新增
                        entity.setBasSpaceIdAct(basSpaceId);
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                        this.updateMakeAnInventory(entity, spaceName);
                    }
                } else if (FixedAssetsOrderItemStateEnum.CHECK_ADD.getState().equals(fixedAssetsState)) {
                    if (basSpaceId.equals(entity.getBasSpaceId())) {
                        // 新增资产，盘点所属空间与原空间一致
                        entity.setBasSpaceIdAct("");
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState());
                        this.updateMakeAnInventory(entity, spaceName);
                    } else {
                        // 新增资产，盘点所属空间与原空间不一致
                        entity.setBasSpaceIdAct(basSpaceId);
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                        this.updateMakeAnInventory(entity, spaceName);
                    }
                } else if (FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState().equals(fixedAssetsState)) {
                    if (basSpaceId.equals(entity.getBasSpaceId())) {
                        // 之前显示盘亏，盘点所属空间与原空间一致
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState());
                        this.updateMakeAnInventory(entity, spaceName);
                    } else {
                        // 之前显示盘亏，盘点所属空间与原空间不一致
                        entity.setBasSpaceIdAct(basSpaceId);
                        entity.setFixedAssetsState(FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState());
                        this.updateMakeAnInventory(entity, spaceName);
                    }
                }
            }
        }
        return msg;
    }

    /**
     * 更新资产盘点情况和实际空间
     */
    @Override
    @DSTransactional
    public boolean updateMakeAnInventory(OfFixedAssetsOrderItemEntity entity, String spaceName) {
        // Stays false when the order is missing or the item update fails. In both cases no log is
        // written and the order is left as it was.
        boolean flag = false;

        //更新盘点流程主表数据
        OfFixedAssetsOrderEntity orderEntity = ofFixedAssetsOrderService.getById(entity.getFixedAssetsOrderId());
        if (ObjectUtil.isNotEmpty(orderEntity)) {
            //盘点流程主表数据不为空
            String orderName = orderEntity.getOrderName();

            UserInfo userInfo = userProvider.get();
            String companyId = userInfo.getOrganizeId();
            // The state is the one the caller already set on the entity. The update below writes
            // it, and the log text and end check follow from it.
            Integer state = entity.getFixedAssetsState();
            flag = updateById(entity);

            if (flag) {
                //盘点子表数据更新成功，新增盘点日志数据，然后更新盘点主表数据
                String stateDesc = "";
                if (FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState().equals(state)) {
                    stateDesc = FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getDesc();
                }
                if (FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState().equals(state)) {
                    stateDesc = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getDesc();
                }
                if (FixedAssetsOrderItemStateEnum.CHECK_ADD.getState().equals(state)) {
                    stateDesc = FixedAssetsOrderItemStateEnum.CHECK_ADD.getDesc();
                }
                if (FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState().equals(state)) {
                    stateDesc = FixedAssetsOrderItemStateEnum.CHECK_LOSS.getDesc();
                }

                String description = "盘点:" + orderName + "_" + stateDesc + "_" + spaceName;

                insertLogsInventory(entity.getFixedAssetsOrderId(), entity.getId(), "W02", userInfo, description, companyId);

                // The order ends only when no item is NOT_CHECK or CHECK_ADD. A CHECK_ADD item
                // found outside its planned space therefore keeps the order open, while CHECK_LOSS
                // and CHECK_CHANGE items count as done.
                List<Integer> stateList = new ArrayList<>();
                stateList.add(FixedAssetsOrderItemStateEnum.NOT_CHECK.getState());
                stateList.add(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, stateList).eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, entity.getFixedAssetsOrderId());
                long count = this.count(queryWrapper);
                if (count == 0) {
                    // Ending sets CHECK_END and the actual end time. The start fields set at
                    // generation are kept.
                    orderEntity.setOrderState(FixedAssetsOrderStateEnum.CHECK_END.getState());
                    orderEntity.setOrderEdateAct(new Date());
                    ofFixedAssetsOrderService.saveOrUpdate(orderEntity);
                }

            }
        }

        return flag;
    }

    /**
     * 更新未盘点资产到盘亏表
     */
    @Override
    @DSTransactional
    public boolean updateInventoryLosses(List<OfFixedAssetsOrderItemEntity> items, OfFixedAssetsOrderItemPagination pagination) {
        // Returns the result of the last item's update only. It returns false for an empty list or
        // a missing order.
        boolean flag = false;
        if (!CollectionUtils.isEmpty(items)) {
            // The order id, and the space name written into the logs, come from the pagination,
            // not from the items.
            String fixedAssetsOrderId = pagination.getFixedAssetsOrderId();
            //更新盘点流程主表数据
            OfFixedAssetsOrderEntity orderEntity = ofFixedAssetsOrderService.getById(fixedAssetsOrderId);
            if (ObjectUtil.isNotEmpty(orderEntity)) {
                //盘点流程主表数据不为空
                String orderName = orderEntity.getOrderName();

                UserInfo userInfo = userProvider.get();
                String companyId = userInfo.getOrganizeId();

                for (int i = 0; i < items.size(); i++) {
                    OfFixedAssetsOrderItemEntity entity = items.get(i);
                    Integer state = FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState();
                    String stateDesc = FixedAssetsOrderItemStateEnum.CHECK_LOSS.getDesc();
                    // The condition is true only for CHECK_ADD. Such an item was seen in another
                    // space, so it becomes CHECK_CHANGE; every other state, NOT_CHECK included,
                    // becomes CHECK_LOSS.
                    if (!FixedAssetsOrderItemStateEnum.NOT_CHECK.getState().equals(entity.getFixedAssetsState())
                            && FixedAssetsOrderItemStateEnum.CHECK_ADD.getState().equals(entity.getFixedAssetsState())) {
                        state = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState();
                        stateDesc = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getDesc();
                    }
                    entity.setFixedAssetsState(state);
                    flag = updateById(entity);

                    if (flag) {
                        //盘点子表数据更新成功，新增盘点日志数据，然后更新盘点主表数据
                        String description = "盘点:" + orderName + "_" + stateDesc + "_" + pagination.getBasSpaceName();
                        // A failed update skips only that item's log, and the loop goes on with
                        // the next item.
                        insertLogsInventory(entity.getFixedAssetsOrderId(), entity.getId(), "W02", userInfo, description, companyId);
                    }
                }

                // The end check runs once, after the loop. Every item passed in leaves NOT_CHECK
                // and CHECK_ADD when its update succeeds, so passing all open items of the order
                // ends it.
                List<Integer> stateList = new ArrayList<>();
                stateList.add(FixedAssetsOrderItemStateEnum.NOT_CHECK.getState());
                stateList.add(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
                queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, stateList).eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, fixedAssetsOrderId);
                long count = this.count(queryWrapper);
                if (count == 0) {
                    orderEntity.setOrderState(FixedAssetsOrderStateEnum.CHECK_END.getState());
                    orderEntity.setOrderEdateAct(new Date());
                    ofFixedAssetsOrderService.saveOrUpdate(orderEntity);
                }

            }
        }
        return flag;
    }

    /**
     * 处置
     */
    @Override
    @DSTransactional
    public boolean updateDispose(String way, OfFixedAssetsOrderItemEntity entity) {
        // The caller's entity is written as given, with its state, actual space and action type. b
        // reports that update only.
        boolean b = this.updateById(entity);

        UserInfo userInfo = userProvider.get();
        Integer fixedAssetsState = entity.getFixedAssetsState();
        // getDescByState turns the item's new state into the text that follows "确认结果为" in the log.
        String stateDesc = FixedAssetsOrderItemStateEnum.getDescByState(fixedAssetsState);
        String description = "盘点异常处置：确认结果为" + stateDesc;
        // For CHECK_CHANGE, the actual space's name is appended when that space exists. An unknown
        // space id leaves the description without the suffix.
        if (fixedAssetsState.intValue() == FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState().intValue()) {
            BasSpaceEntity space = basSpaceService.getById(entity.getBasSpaceIdAct());
            if (ObjectUtil.isNotEmpty(space)) {
                description += " 变更所属空间为" + space.getSpaceName();
            }
        }
        String companyId = userInfo.getOrganizeId();
        // The log way comes from the caller, unlike the batch disposal path, which always uses
        // W01.
        insertLogsInventory(entity.getFixedAssetsOrderId(), entity.getId(), way, userInfo, description, companyId);

        return b;
    }

    @Override
    @DSTransactional
    public void updateStateFromPC(String id, OfFixedAssetsOrderItemEntity entity) {
        // 记录操作人
        UserInfo userInfo = userProvider.get();
        // The path id overrides any id in the body, so the update targets that row.
        entity.setId(id);
        // Logging and the order-end check run only when the row was updated.
        if (updateById(entity)) {
            // 写入日志
            String companyId = userInfo.getOrganizeId();
            OfFixedAssetsOrderEntity orderEntity = ofFixedAssetsOrderService.getById(entity.getFixedAssetsOrderId());
            String orderName = orderEntity.getOrderName();
            // The log names the planned space (basSpaceId), not the actual one. A missing space
            // gives an empty name.
            BasSpaceEntity spaceEntity = basSpaceService.getById(entity.getBasSpaceId());
            String spaceName = ObjectUtil.isNotEmpty(spaceEntity) ? spaceEntity.getSpaceName() : "";
            String stateDesc = "";
            // The entity must carry a state, because the value is unboxed here.
            int state = entity.getFixedAssetsState();
            if (FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState() == state) {
                stateDesc = FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getDesc();
            }
            if (FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState() == state) {
                stateDesc = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getDesc();
            }
            if (FixedAssetsOrderItemStateEnum.CHECK_ADD.getState() == state) {
                stateDesc = FixedAssetsOrderItemStateEnum.CHECK_ADD.getDesc();
            }
            if (FixedAssetsOrderItemStateEnum.CHECK_LOSS.getState() == state) {
                stateDesc = FixedAssetsOrderItemStateEnum.CHECK_LOSS.getDesc();
            }
            String description = "盘点:" + orderName + "_" + stateDesc + "_" + spaceName;
            // Logged with way W01. judgeOrderEnd then reloads the order's open items to decide
            // whether the order ends.
            insertLogsInventory(orderEntity.getId(), entity.getId(), "W01", userInfo, description, companyId);

            // 判断盘点任务是否结束
            judgeOrderEnd(orderEntity.getId());
        }
    }

    /**
     * 验证整理上传数据
     *
     * @param orderId 盘点流程ID
     * @param list    子表盘点明细数据
     */
    @Override
    @DSTransactional
    public void rfidResultUpload(String orderId, List<OfFixedAssetsOrderItemUpForm> list) {
        UserInfo userInfo = userProvider.get();
        if (CollectionUtil.isNotEmpty(list)) {
            // Only items of this order that are still NOT_CHECK or CHECK_ADD are loaded, so an
            // upload cannot overwrite results already settled by other paths.
            List<String> idList = list.stream().map(OfFixedAssetsOrderItemUpForm::getId).collect(Collectors.toList());
            List<OfFixedAssetsOrderItemEntity> itemList = getNonInventory(orderId, idList);
            //资产盘点子表
            if (CollectionUtil.isNotEmpty(itemList)) {
                List<OfFixedAssetsOrderItemEntity> updateList = new ArrayList<>();
                List<OfFixedAssetsLogsInventoryEntity> logList = new ArrayList<>();
                itemList.stream().forEach(entity -> {
                    // Each fetched item was selected by an id taken from list, so a matching form
                    // is always found; with duplicate ids the first form wins. Items whose
                    // uploaded or local state is missing, or whose states are equal, are skipped
                    // together with their uploaded logs.
                    if (ObjectUtil.isNotEmpty(entity)) {
                        //查询本地盘点信息
                        Integer localState = entity.getFixedAssetsState();
                        //上传盘点信息
                        OfFixedAssetsOrderItemUpForm itemUp = list.stream().filter(t -> entity.getId().equals(t.getId())).findFirst().orElse(null);
                        //上传盘点状态
                        Integer offlineState = itemUp.getFixedAssetsState();
                        //对比状态是否一致
                        if (!(ObjectUtil.isEmpty(localState)) && !(ObjectUtil.isEmpty(offlineState)) && localState.intValue() != offlineState.intValue()) {
                            //更新状态
                            entity.setFixedAssetsState(offlineState);
                            //更新实际位置
                            entity.setBasSpaceIdAct("null".equals(itemUp.getBasSpaceIdAct()) ? "" : itemUp.getBasSpaceIdAct());
                            // Only changed items reach the batch update. The actual space comes
                            // from the upload, with the literal string "null" stored as empty.
                            updateList.add(entity);
                            //更新获取日志信息
                            if (CollectionUtil.isNotEmpty(itemUp.getLogsInventorylist())) {
                                itemUp.getLogsInventorylist().stream().forEach(log -> {
                                    // Uploaded logs are re-stamped with way W03 and the uploading
                                    // user, then converted through JSON into log entities.
                                    log.setWay("W03");
                                    log.setInventoryById(userInfo.getUserId());
                                    log.setInventoryBy(userInfo.getUserName());
                                    OfFixedAssetsLogsInventoryEntity logEntity = JsonUtil.getJsonToBean(log, OfFixedAssetsLogsInventoryEntity.class);
                                    logList.add(logEntity);
                                });
                            }
                        }
                    }
                });
                //批量盘点流程子表变更，变更失败，不执行日志表插入操作
                if (CollectionUtil.isNotEmpty(updateList)) {
                    // The logs are saved and the end check runs only if the batch update reports
                    // success. Otherwise nothing else is written.
                    if (updateBatchById(updateList)) {
                        //日志表插入信息
                        ofFixedAssetsLogsInventoryService.saveBatch(logList);
                        //判断盘点任务是否结束
                        judgeOrderEnd(orderId);
                    }
                }
            }

        }
    }

    /**
     * 根据盘点流程ID和子表ID获取未盘点资产
     *
     * @param orderId
     * @param idList(子表ID)
     * @return
     */
    public List<OfFixedAssetsOrderItemEntity> getNonInventory(String orderId, List<String> idList) {
        // Open items are those in NOT_CHECK or CHECK_ADD, the same pair the order-end counts use.
        // A blank orderId or an empty idList drops that filter, so judgeOrderEnd's null list
        // covers every open item of the order.
        List<Integer> stateList = new ArrayList<>();
        stateList.add(FixedAssetsOrderItemStateEnum.NOT_CHECK.getState());
        stateList.add(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        //查询未盘点资产
        queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, stateList);
        //查询对应盘点流程ID数据
        if (StringUtils.isNotEmpty(orderId)) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, orderId);
        }
        //查询需要处理盘点的资产
        if (CollectionUtil.isNotEmpty(idList)) {
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getId, idList);
        }
        return list(queryWrapper);
    }

    /**
     * 判断盘点任务是否结束
     *
     * @param orderId
     */
    public void judgeOrderEnd(String orderId) {
        // Loads the open items instead of counting them. An empty result ends the order with
        // CHECK_END and the current time, and a missing order is ignored.
        List<OfFixedAssetsOrderItemEntity> itemList = getNonInventory(orderId, null);
        if (CollectionUtil.isEmpty(itemList) || itemList.size() == 0) {
            //更新盘点流程主表数据
            OfFixedAssetsOrderEntity orderEntity = ofFixedAssetsOrderService.getById(orderId);
            if (ObjectUtil.isNotEmpty(orderEntity)) {
                orderEntity.setOrderState(FixedAssetsOrderStateEnum.CHECK_END.getState());
                orderEntity.setOrderEdateAct(new Date());
                ofFixedAssetsOrderService.saveOrUpdate(orderEntity);
            }
        }
    }

    /**
     * 根据资产ID查询盘点子表列表数据
     *
     * @param assetsId
     * @return
     */
    @Override
    public List<OfFixedAssetsOrderItemListVO> getListByAssetsId(String assetsId) {
        // History of one asset across all orders: every item except NOT_CHECK ones, newest created
        // first.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsId, assetsId)
                .ne(OfFixedAssetsOrderItemEntity::getFixedAssetsState, FixedAssetsOrderItemStateEnum.NOT_CHECK.getState())
                .orderByDesc(OfFixedAssetsOrderItemEntity::getCreatorTime);

        List<OfFixedAssetsOrderItemEntity> list = this.list(queryWrapper);
        // A JSON round trip copies matching fields into the VOs before the display fields are
        // filled in.
        List<OfFixedAssetsOrderItemListVO> listVO = JsonUtil.getJsonToList(list, OfFixedAssetsOrderItemListVO.class);
        Map<Integer, FixedAssetsOrderItemStateEnum> allToMap = FixedAssetsOrderItemStateEnum.getAllToMap();
        Map<String, FixedAssetsOrderItemActionEnum> allToMap1 = FixedAssetsOrderItemActionEnum.getAllToMap();
        listVO.stream().forEach(entity -> {
            entity.setCreatorTimeFormat(ObjectUtil.isNull(entity.getCreatorTime()) ? null : DateUtil.dateFormat(entity.getCreatorTime()));
            entity.setLastModifyTimeFormat(ObjectUtil.isNull(entity.getLastModifyTime()) ? null : DateUtil.dateFormat(entity.getLastModifyTime()));
            entity.setFixedAssetsStateName(ObjectUtil.isNull(entity.getFixedAssetsState()) ? "" : allToMap.get(entity.getFixedAssetsState()).getDesc());
            // The user-id fields are overwritten with display values from baseDataUtil, so the VO
            // no longer carries raw ids in them.
            entity.setCreatorUserId(baseDataUtil.userSelectValueNoAccount(entity.getCreatorUserId()));
            entity.setLastModifyUserId(baseDataUtil.userSelectValueNoAccount(entity.getLastModifyUserId()));
            String actionTypeName = "";
            // CHECK_NORMAL items get a fixed action name, and their last-modified time and user
            // are blanked. Other items show "还未处置" until an action type is set, and then that
            // action's desc.
            if (entity.getFixedAssetsState() == FixedAssetsOrderItemStateEnum.CHECK_NORMAL.getState()) {
                actionTypeName = "无需处置";
                entity.setLastModifyTimeFormat("");
                entity.setLastModifyUserId("");
            } else {
                actionTypeName = StrUtil.isBlank(entity.getActionType()) ? "还未处置" : allToMap1.get(entity.getActionType()).getDesc();
            }
            entity.setActionTypeName(actionTypeName);
        });
        return listVO;
    }

    @Override
    public List<Map<String, Object>> countByState(String assetsOrderId) {
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        // A raw select with aliases. Each returned map holds one state and its item count for the
        // order; for example, 5 NOT_CHECK and 2 CHECK_LOSS items give two rows.
        queryWrapper.select(new String[]{" FIXED_ASSETS_STATE as assetsState,count(*) AS stateNum "});
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, assetsOrderId)
                .groupBy(OfFixedAssetsOrderItemEntity::getFixedAssetsState);

        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    @Override
    public List<Map<String, Object>> getSpacesByOrderId(String assetsOrderId) {
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        // Grouping by space and state returns each distinct pair of planned space and state once,
        // sorted by space then state, with no counts.
        queryWrapper.select(new String[]{" bas_space_id AS spaceId, fixed_assets_state AS state"});
        queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, assetsOrderId)
                .groupBy(OfFixedAssetsOrderItemEntity::getBasSpaceId)
                .groupBy(OfFixedAssetsOrderItemEntity::getFixedAssetsState)
                .orderByAsc(OfFixedAssetsOrderItemEntity::getBasSpaceId)
                .orderByAsc(OfFixedAssetsOrderItemEntity::getFixedAssetsState);

        List<Map<String, Object>> maps = this.listMaps(queryWrapper);
        return maps;
    }

    /**
     * 根据空间ID查询盘点明细数据
     *
     * @param spaceId
     * @return
     */
    @Override
    public long selectOrderItemBySpaceIdCount(String spaceId) {
        // Counts items planned in the space across all orders. Items whose actual space is this
        // one are not counted.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(OfFixedAssetsOrderItemEntity::getBasSpaceId, spaceId);

        return this.count(queryWrapper);
    }

    @Override
    public long countByState(String fixedAssetsOrderId, Integer fixedAssetsState) {
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda()
                .eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, fixedAssetsOrderId);
        // A state of -2 or null counts every state.
        if (fixedAssetsState != null && fixedAssetsState != -2) {
            queryWrapper.lambda().eq(OfFixedAssetsOrderItemEntity::getFixedAssetsState, fixedAssetsState);
        }
        return this.count(queryWrapper);
    }

    @Override
    @DSTransactional
    public void selfInventoryNotification(String[] ids, UserInfo userInfo) throws Exception {
        // Unknown ids are dropped by the query. The notification text takes the inform user from
        // userProvider, not from the userInfo passed in.
        QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getId, ids);
        List<OfFixedAssetsOrderItemEntity> list = this.list(queryWrapper);
        if (!CollectionUtils.isEmpty(list) && list.size() != 0) {
            sendMessage(list, userInfo.getUserName());
        }
    }

    private void sendMessage(List<OfFixedAssetsOrderItemEntity> list, String currentUser) throws Exception {
        for (OfFixedAssetsOrderItemEntity entity : list) {
            // The Redis key is the bare item id. While it exists, repeat calls skip the item, so
            // an item gets at most one message per key lifetime.
            if (redisUtil.exists(entity.getId())) {
                continue;
            }
            String itemId = entity.getId();
            String fixedAssetsId = entity.getFixedAssetsId();
            List<String> userIds = new ArrayList<>();
            // The only recipient is the item's user (baseUserId).
            userIds.add(entity.getBaseUserId());
            // 发送
            TaskMsg taskMsg = new TaskMsg();
            taskMsg.setTaskCode("资产管理");
            taskMsg.setSendCode("self_inventory_notification");
            Map<String, String> parameterMap = getParameterMap(entity);
            LinkMsgKeys linkMsgKeys = new LinkMsgKeys();
            linkMsgKeys.setLinkUrl("");
            linkMsgKeys.setKeys(parameterMap);
            taskMsg.setBusinessKey(linkMsgKeys);
            CustomKeysLink customKeysLink = new CustomKeysLink();
            customKeysLink.setTermType(TermTypeEnum.TERM_APP.getCode());
            customKeysLink.setTermTypeDesc("请用手机打开链接，进行扫码自盘信息确认");
            // The app URL passes the item id and the asset id as query parameters.
            customKeysLink.setAppUrl("/#/pages/assets/assets-self-inventory/index?itemId=" + itemId + "&assetsId=" + fixedAssetsId);
            taskMsg.setCustomKey(customKeysLink);
            taskMsg.setToUserIds(String.join(",", userIds));
            sendTaskMsgUtils.sendTaskMsg(taskMsg);
            // 变更状态
            entity.setReportState("RS02");
            // Report state RS02 is saved only after the send returns. If sendTaskMsg throws, the
            // state and the Redis key stay unset, so a later call sends again.
            this.saveOrUpdate(entity);
            // The key is stored with a null value and an expiry argument of 2*60*60 = 7200. Only
            // its existence is checked.
            redisUtil.insert(entity.getId(), null, 2 * 60 * 60L);
        }
    }

    private Map<String, String> getParameterMap(OfFixedAssetsOrderItemEntity entity) {
        String title = "资产自盘通知";
        String content = "有新的资产盘点计划！";
        String remark = "请点击详情上报资产情况，如需协助请联系通知人。";
        Map<String, String> map = new HashMap<>();

        String itemId = entity.getId();
        String fixedAssetsOrderId = entity.getFixedAssetsOrderId();
        String fixedAssetsId = entity.getFixedAssetsId();
        String assetsName = "";
        String orderName = "";
        String baseUserId = entity.getBaseUserId();
        String baseUserName = "";
        String code = entity.getCode();

        // A non-blank asset id that matches no asset leaves the name empty.
        if (!StrUtil.isBlank(fixedAssetsId)) {
            OfFixedAssetsEntity assetsEntity = ofFixedAssetsService.getById(entity.getFixedAssetsId());
            assetsName = assetsEntity != null ? assetsEntity.getName() : "";
        }

        if (!StrUtil.isBlank(baseUserId)) {
            // A blank user id leaves useName empty.
            baseUserName = baseDataUtil.userSelectValueNoAccount(baseUserId);
        }

        // A missing order leaves orderName empty.
        OfFixedAssetsOrderEntity assetsOrder = ofFixedAssetsOrderService.getById(fixedAssetsOrderId);
        if (assetsOrder != null) {
            orderName = assetsOrder.getOrderName();
        }

        map.put("title", title);
        map.put("desc", "协助资产盘点通知");
        map.put("content", content);
        map.put("id", itemId);
        map.put("assetsName", assetsName);
        // Hutool's idCardNum keeps the first 2 and last 2 characters and replaces the rest with
        // asterisks. For example, "AB123456CD" becomes "AB******CD"; a blank code, or one shorter
        // than 4 characters, becomes "".
        map.put("assetsCode", DesensitizedUtil.idCardNum(code, 2, 2));
        map.put("useName", baseUserName);
        map.put("orderName", orderName);
        // informUser is the current request's user, and messageTime is the send time formatted by
        // DateUtil.
        map.put("informUser", userProvider.get().getUserName());
        String messageTime = DateUtil.dateFormat(new Date());
        map.put("messageTime", messageTime);
        map.put("remark", remark);
        return map;
    }

    @Override
    @DSTransactional
    public void saveSelfInventoryAffirmInfo(String id, OfFixedAssetsOrderItemEntity entity, OfFixedAssetsOrderItemUpForm upForm) {
        UserInfo userInfo = userProvider.get();
        String companyId = userInfo.getOrganizeId();
        Integer fixedAssetsState = upForm.getFixedAssetsState();
        // The form's values replace the entity's in memory. RS03, the reporter id and the report
        // time record who reported and when.
        entity.setFixedAssetsState(fixedAssetsState);
        entity.setBasSpaceIdAct(upForm.getBasSpaceIdAct());
        entity.setReportJson(upForm.getReportJson());
        entity.setDescription(upForm.getDescription());
        entity.setFiles(upForm.getFiles());
        entity.setReportState("RS03");
        entity.setReportId(userInfo.getUserId());
        entity.setReportTime(new Date());
        // The W04 log is written only after a successful update. Its text is "自盘:" followed by the
        // state desc, a space, and the description or "".
        if (updateById(entity)) {
            String stateDesc = FixedAssetsOrderItemStateEnum.getDescByState(fixedAssetsState);
            String desc = StringUtils.isEmpty(entity.getDescription()) ? "" : entity.getDescription();
            String description = "自盘:" + stateDesc + " " + desc;
            insertLogsInventory(entity.getFixedAssetsOrderId(), entity.getId(), "W04", userInfo, description, companyId);
        }
    }


    /**
     * 根据订单ID自动生成盘点流程子表数据
     *
     * @param orderId
     */
    public void createFixedAssetsOrderItem(String orderId) {
        //查询盘点流程主表信息
        OfFixedAssetsOrderEntity byId = ofFixedAssetsOrderService.getById(orderId);
        //盘点流程状态为待开始时，开始生成盘点子表数据
        if (byId.getOrderState() == FixedAssetsOrderStateEnum.CHECK_NO_START.getState()) {
            // Uses the same eligibility rules, order filters, per-asset space lookup and
            // CHECK_CHANGE default as the generation in getListPage. The company filter, however,
            // is always applied, so an order whose company is "1" matches only assets whose
            // company id is "1".
            LambdaQueryWrapper<OfFixedAssetsEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.ne(OfFixedAssetsEntity::getEnabledMark, EnabledMarkEnum.BF.getMark());
            queryWrapper.eq(OfFixedAssetsEntity::getDeleteMark, DeleteMarkEnum.NOT_DELETE.getDelete());
            // 是否盘点
            queryWrapper.eq(OfFixedAssetsEntity::getInventoryWay, InventoryWayEnum.YES.getMark());
            // 组织机构判断
            queryWrapper.eq(OfFixedAssetsEntity::getCompanyId, byId.getCompanyId());
            // 条件1：资产类型
            if (StringUtils.isNotEmpty(byId.getFixedAssetsTypeId())) {
                String[] types = byId.getFixedAssetsTypeId().split(",");
                queryWrapper.in(OfFixedAssetsEntity::getFixedAssetsTypeId, types);
            }
            // 条件2：空间
            if (StringUtils.isNotEmpty(byId.getBasSpaceIds())) {
                String[] spaces = byId.getBasSpaceIds().split(",");
                queryWrapper.in(OfFixedAssetsEntity::getBasSpaceId, spaces);
            }
            // 条件3：名称
            if (StringUtils.isNotEmpty(byId.getAssetsNames())) {
                String[] assetsNameArr = byId.getAssetsNames().split(",");
                queryWrapper.in(OfFixedAssetsEntity::getName, assetsNameArr);
            }
            // 条件4：资产类别
            if (StringUtils.isNotEmpty(byId.getAssetsSorts())) {
                String[] assetsSortArr = byId.getAssetsSorts().split(",");
                List<String> values = new ArrayList<>();
                for (String s : assetsSortArr) {
                    values.add(s.split(":")[0]);
                }
                queryWrapper.in(OfFixedAssetsEntity::getIsFixedAssets, values);
            }

            LambdaQueryWrapper<BasSpaceEntity> spaceQueryWrapper = new LambdaQueryWrapper<BasSpaceEntity>();

            List<OfFixedAssetsEntity> list = ofFixedAssetsService.list(queryWrapper);
            //待盘点资产数据
            if (!CollectionUtils.isEmpty(list)) {
                List<OfFixedAssetsOrderItemEntity> collect = list.stream().map(entity -> {
                    //默认设置为待盘点状态
                    Integer state = FixedAssetsOrderItemStateEnum.NOT_CHECK.getState();
                    //查询空间数据
                    spaceQueryWrapper.clear();
                    spaceQueryWrapper
                            .eq(BasSpaceEntity::getDeleteMark, com.zenrelix.common.base.DeleteMarkEnum.NOT_DELETE.getCode())
                            .eq(BasSpaceEntity::getId, entity.getBasSpaceId());
                    BasSpaceEntity spaceEntity = basSpaceService.getOne(spaceQueryWrapper);
                    //资产空间数据不存在时，盘点子表设置为“变更”
                    if (ObjectUtil.isEmpty(spaceEntity)) {
                        state = FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState();
                    }
                    OfFixedAssetsOrderItemEntity itemEntity = new OfFixedAssetsOrderItemEntity(
                            RandomUtil.uuId(), orderId, entity.getId(),
                            state, entity.getCode(), entity.getRfidCode(), entity.getRfidDecode(),
                            entity.getFixedAssetsTypeId(), entity.getBaseUserId(), entity.getBasSpaceId(),
                            entity.getCompanyId(), entity.getBaseUserName(), entity.getIsCustomUser(),
                            entity.getBaseOrganizeName(), entity.getDescription()
                    );
                    return itemEntity;
                }).collect(Collectors.toList());

                //资产数据不为空时，批量保存盘点子表数据
                this.saveBatch(collect);

                //更新盘点流程主表中的状态与实际开始日期
                UserInfo userInfo = userProvider.get();
                // Saving the order as CHECK_ING keeps queryListAll from building the items again
                // on the next read.
                byId.setOrderSdateAct(new Date());
                byId.setBaseUserId(userInfo.getUserId());
                byId.setOrderState(FixedAssetsOrderStateEnum.CHECK_ING.getState());
                ofFixedAssetsOrderService.saveOrUpdate(byId);

            }
        }
    }

    @Override
    public void insertLogsInventory(String orderId, String itemId, String way, UserInfo userInfo, String description, String companyId) {
        // The id is passed as null and the time comes from DateUtil.getNowDate(). Each call writes
        // one row through create, while the batch paths build rows with uuIds and save them with
        // saveBatch.
        OfFixedAssetsLogsInventoryEntity logsInventoryEntity = new OfFixedAssetsLogsInventoryEntity(null,
                orderId, itemId, way,
                userInfo.getUserId(),
                userInfo.getUserName(),
                DateUtil.getNowDate(),
                description,
                companyId);
        //更新盘点日志数据
        ofFixedAssetsLogsInventoryService.create(logsInventoryEntity);
    }

    /**
     * 批量更新盘点状态
     *
     * @param ids
     * @param data UpForm
     */
    @Override
    @DSTransactional
    public void updateInventoryBatch(String[] ids, OfFixedAssetsOrderItemData data) {
        // Null or empty ids do nothing. Unknown ids are dropped by the query.
        if (ObjectUtil.isNotEmpty(ids)) {
            QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getId, ids);
            List<OfFixedAssetsOrderItemEntity> list = this.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(list)) {
                UserInfo userInfo = userProvider.get();
                String orderId = data.getFixedAssetsOrderId();
                Integer fixedAssetsState = data.getFixedAssetsState();
                String companyId = userInfo.getOrganizeId();
                // One description serves all items: "批量盘点:", then the state desc, a space, and the
                // form description or "".
                String stateDesc = FixedAssetsOrderItemStateEnum.getDescByState(fixedAssetsState);
                String desc = StringUtils.isEmpty(data.getDescription()) ? "" : data.getDescription();
                String description = "批量盘点:" + stateDesc + " " + desc;
                List<OfFixedAssetsLogsInventoryEntity> logs = new ArrayList<>();
                list.stream().forEach(item -> {
                    // Every found item takes the new state whatever its current state is, settled
                    // ones included, and each gets a W01 log row.
                    item.setFixedAssetsState(fixedAssetsState);
                    OfFixedAssetsLogsInventoryEntity logsInventoryEntity = new OfFixedAssetsLogsInventoryEntity(RandomUtil.uuId(),
                            item.getFixedAssetsOrderId(), item.getId(), "W01",
                            userInfo.getUserId(),
                            userInfo.getUserName(),
                            DateUtil.getNowDate(),
                            description,
                            companyId);
                    logs.add(logsInventoryEntity);
                });
                this.updateBatchById(list);
                ofFixedAssetsLogsInventoryService.saveBatch(logs);

                //更新流程状态
                OfFixedAssetsOrderEntity orderEntity = ofFixedAssetsOrderService.getById(orderId);
                if (ObjectUtil.isNotEmpty(orderEntity)) {
                    List<Integer> stateList = new ArrayList<>();
                    stateList.add(FixedAssetsOrderItemStateEnum.NOT_CHECK.getState());
                    stateList.add(FixedAssetsOrderItemStateEnum.CHECK_ADD.getState());
                    // The wrapper is cleared and reused to count the order's items still NOT_CHECK
                    // or CHECK_ADD. A count of zero ends the order.
                    queryWrapper.clear();
                    queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getFixedAssetsState, stateList).eq(OfFixedAssetsOrderItemEntity::getFixedAssetsOrderId, orderId);
                    long count = this.count(queryWrapper);
                    if (count == 0) {
                        orderEntity.setOrderState(FixedAssetsOrderStateEnum.CHECK_END.getState());
                        orderEntity.setOrderEdateAct(new Date());
                        ofFixedAssetsOrderService.saveOrUpdate(orderEntity);
                    }
                }
            }
        }
    }

    /**
     * 批量处置
     *
     * @param ids
     * @param data UpForm
     */
    @Override
    @DSTransactional
    public void updateDisposeBatch(String[] ids, OfFixedAssetsOrderItemData data) {
        // Sets the same state, actual space and action type on every found item and logs each one
        // with way W01. The order state is not touched.
        if (ObjectUtil.isNotEmpty(ids)) {
            QueryWrapper<OfFixedAssetsOrderItemEntity> queryWrapper = new QueryWrapper<>();
            queryWrapper.lambda().in(OfFixedAssetsOrderItemEntity::getId, ids);
            List<OfFixedAssetsOrderItemEntity> list = this.list(queryWrapper);
            if (CollectionUtil.isNotEmpty(list)) {
                UserInfo userInfo = userProvider.get();
                Integer fixedAssetsState = data.getFixedAssetsState();
                String basSpaceIdAct = data.getBasSpaceIdAct();
                String actionType = data.getActionType();
                String companyId = userInfo.getOrganizeId();
                String stateDesc = FixedAssetsOrderItemStateEnum.getDescByState(fixedAssetsState);
                String description = "批量异常处置：确认结果为" + stateDesc;
                // For the change state, the space name is appended even when the space is missing,
                // which leaves an empty name after "变更所属空间为". updateDispose omits the suffix in
                // that case.
                if (fixedAssetsState == FixedAssetsOrderItemStateEnum.CHECK_CHANGE.getState()) {
                    BasSpaceEntity space = basSpaceService.getById(basSpaceIdAct);
                    String basSpaceName = "";
                    if (ObjectUtil.isNotEmpty(space)) {
                        basSpaceName = space.getSpaceName();
                    }
                    description += " 变更所属空间为" + basSpaceName;
                }
                List<OfFixedAssetsLogsInventoryEntity> logs = new ArrayList<>();
                for (OfFixedAssetsOrderItemEntity item : list) {
                    item.setFixedAssetsState(fixedAssetsState);
                    item.setBasSpaceIdAct(basSpaceIdAct);
                    item.setActionType(actionType);
                    OfFixedAssetsLogsInventoryEntity logsInventoryEntity = new OfFixedAssetsLogsInventoryEntity(RandomUtil.uuId(),
                            item.getFixedAssetsOrderId(), item.getId(), "W01",
                            userInfo.getUserId(),
                            userInfo.getUserName(),
                            DateUtil.getNowDate(),
                            description,
                            companyId);
                    logs.add(logsInventoryEntity);
                }
                this.updateBatchById(list);
                ofFixedAssetsLogsInventoryService.saveBatch(logs);
            }
        }
    }

}
