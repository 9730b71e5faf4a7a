/*
 * Stores and delivers version messages over MyBatis-Plus. Both listing methods share
 * appendWrapper, which starts from a permission-scoped query for non-administrators, adds the
 * not-deleted filter, optional search criteria and an ordering, and then either pages or lists.
 * New records get a generated id, the caller's organization and department, and the to-be-sent
 * status. Removal is a soft-delete flag update. send marks the entity sent, builds template
 * parameters, picks recipients from a test account list or all user ids, pushes the message and
 * only then persists the entity.
 */
package com.zenrelix.mc.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.constant.MessageTypeEnum;
import com.zenrelix.crm.config.OpportunityPushConfig;
import com.zenrelix.mc.constant.VersionMsgEnabledMarkEnum;
import com.zenrelix.mc.entity.McVersionMsgEntity;
import com.zenrelix.mc.mapper.McVersionMsgMapper;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgCrForm;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgInfoVO;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgPagination;
import com.zenrelix.mc.model.mcversionmsg.McVersionMsgUpForm;
import com.zenrelix.mc.service.McVersionMsgService;
import com.zenrelix.system.msgcenter.enums.TermTypeEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.utils.MessageUtils;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class McVersionMsgServiceImpl extends ServiceImpl<McVersionMsgMapper, McVersionMsgEntity> implements McVersionMsgService {
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private MessageUtils messageUtils;
    @Autowired
    private UserService userService;
    /**
     * Supplies the test switch and the test recipient accounts that send consults.
     */
    @Autowired
    private OpportunityPushConfig opportunityPushConfig;

    /**
     * setData stores the records and total on the pagination object, and its return value is
     * passed back as the list.
     */
    @Override
    public List<McVersionMsgEntity> getList(McVersionMsgPagination mcVersionMsgPagination) {
        //拼接条件
        QueryWrapper<McVersionMsgEntity> mcVersionMsgQueryWrapper = appendWrapper(mcVersionMsgPagination);
        //列表
        Page<McVersionMsgEntity> page = new Page<>(mcVersionMsgPagination.getCurrentPage(), mcVersionMsgPagination.getPageSize());
        IPage<McVersionMsgEntity> userIPage = this.page(page, mcVersionMsgQueryWrapper);
        return mcVersionMsgPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * 拼接条件
     */
    private QueryWrapper<McVersionMsgEntity> appendWrapper(McVersionMsgPagination mcVersionMsgPagination) {
        // For administrators this wrapper stays free of creator or authorization restrictions.
        QueryWrapper<McVersionMsgEntity> mcVersionMsgQueryWrapper = new QueryWrapper<>();
        //权限处理
        String userId = userProvider.get().getUserId();
        // Non-administrators get the authorization condition for this menu and the mc_version_msg
        // table. When none comes back, they see only the rows they created.
        if (!userProvider.get().getIsAdministrator()) {
            //查询有无权限
            Object mcVersionMsgObj = authorizeService.getCondition(new AuthorizeConditionModel(mcVersionMsgQueryWrapper,mcVersionMsgPagination.getMenuId(),"mc_version_msg"));
            if(ObjectUtil.isEmpty(mcVersionMsgObj)){
                mcVersionMsgQueryWrapper.lambda().eq(McVersionMsgEntity::getCreatorUserId, userId);
            } else {
                // The returned condition replaces the fresh wrapper, so every later criterion is
                // added onto it.
                mcVersionMsgQueryWrapper = (QueryWrapper<McVersionMsgEntity>) mcVersionMsgObj;
            }
        }
        //默认条件
        mcVersionMsgQueryWrapper.lambda().eq(McVersionMsgEntity::getDeleteFlag, 0);

        //查询条件
        if (StringUtils.isNotEmpty(mcVersionMsgPagination.getVersion())) {
            // Version and content use LIKE matching, while status is an exact match.
            mcVersionMsgQueryWrapper.lambda().like(McVersionMsgEntity::getVersion, mcVersionMsgPagination.getVersion());
        }
        if (StringUtils.isNotEmpty(mcVersionMsgPagination.getContent())) {
            mcVersionMsgQueryWrapper.lambda().like(McVersionMsgEntity::getContent, mcVersionMsgPagination.getContent());
        }
        if (StringUtils.isNotEmpty(mcVersionMsgPagination.getEnabledMark())) {
            mcVersionMsgQueryWrapper.lambda().eq(McVersionMsgEntity::getEnabledMark, mcVersionMsgPagination.getEnabledMark());
        }
        // The range needs two elements that parse as longs, or get or Long.valueOf throws. The
        // lower bound is used as given, and the upper bound is widened to 23:59:59 of its own day.
        // For example, picking the same midnight for both ends covers that whole day.
        if (CollectionUtil.isNotEmpty(mcVersionMsgPagination.getCreatorTime())) {
            List<String> creatorTimeList = mcVersionMsgPagination.getCreatorTime();
            Long fir = Long.valueOf(creatorTimeList.get(0));
            Long sec = Long.valueOf(creatorTimeList.get(1));
            mcVersionMsgQueryWrapper.lambda().ge(McVersionMsgEntity::getCreatorTime, new Date(fir)).
                    le(McVersionMsgEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // Send time follows the same two-element range rule as creation time.
        if (CollectionUtil.isNotEmpty(mcVersionMsgPagination.getSendTime())) {
            List<String> sendTimeList = mcVersionMsgPagination.getSendTime();
            Long fir = Long.valueOf(sendTimeList.get(0));
            Long sec = Long.valueOf(sendTimeList.get(1));
            mcVersionMsgQueryWrapper.lambda().ge(McVersionMsgEntity::getSendTime, new Date(fir)).
                    le(McVersionMsgEntity::getSendTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        // With no sort field, rows come out by descending id.
        if (StringUtils.isEmpty(mcVersionMsgPagination.getSidx())) {
            mcVersionMsgQueryWrapper.lambda().orderByDesc(McVersionMsgEntity::getId);
        } else {
            // 排序
            try {
                String sidx = mcVersionMsgPagination.getSidx();
                McVersionMsgEntity mcVersionMsgEntity = new McVersionMsgEntity();
                // sidx must name a declared entity field that carries @TableField. The
                // annotation's column name, not the request text, goes into ORDER BY.
                Field declaredField = mcVersionMsgEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled like an unknown name and falls through to
                // the same fallback.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", in any letter case, sorts descending. sort must
                // be set whenever sidx is.
                mcVersionMsgQueryWrapper = "asc".equals(mcVersionMsgPagination.getSort().toLowerCase()) ? mcVersionMsgQueryWrapper.orderByAsc(value) : mcVersionMsgQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // An unknown or unannotated sort field falls back to descending id instead of
                // failing the query.
                mcVersionMsgQueryWrapper.lambda().orderByDesc(McVersionMsgEntity::getId);
            }
        }
        return mcVersionMsgQueryWrapper;
    }

    /**
     * dataType "0" pages the same way getList does. Any other value, null included, returns all
     * matching rows without paging.
     */
    @Override
    public List<McVersionMsgEntity> getTypeList(McVersionMsgPagination mcVersionMsgPagination, String dataType) {
        //拼接条件
        QueryWrapper<McVersionMsgEntity> mcVersionMsgQueryWrapper = appendWrapper(mcVersionMsgPagination);
        if ("0".equals(dataType)) {
            //列表
            Page<McVersionMsgEntity> page = new Page<>(mcVersionMsgPagination.getCurrentPage(), mcVersionMsgPagination.getPageSize());
            IPage<McVersionMsgEntity> userIPage = this.page(page, mcVersionMsgQueryWrapper);
            return mcVersionMsgPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }
        return this.list(mcVersionMsgQueryWrapper);
    }

    /**
     * Looks up by id alone, without the delete-flag filter, so soft-deleted rows are still
     * returned. The result is null when no row matches.
     */
    @Override
    public McVersionMsgEntity getInfo(String id) {
        QueryWrapper<McVersionMsgEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(McVersionMsgEntity::getId, id);
        return this.getOne(queryWrapper);
    }


    /**
     * Physical delete by id. A null entity is ignored.
     */
    @Override
    public void delete(McVersionMsgEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }


    /**
     * Copies form fields through JSON conversion, then overwrites id, company, delete flag,
     * creator department and status. Any values the form carries for those fields are discarded.
     */
    @Override
    public void insertInfo(McVersionMsgCrForm mcVersionMsgCrForm) {
        McVersionMsgEntity entity = JsonUtil.getJsonToBean(mcVersionMsgCrForm, McVersionMsgEntity.class);
        //填充字段
        entity.setId(RandomUtil.uuId());
        UserInfo userInfo = userProvider.get();
        entity.setCompanyId(userInfo.getOrganizeId());
        entity.setDeleteFlag(0);
        entity.setCreatorDeptId(userInfo.getDepartmentId());
        // Every new message starts as to-be-sent, and only send moves it to sent.
        entity.setEnabledMark(VersionMsgEnabledMarkEnum.TO_BE_SEND.getStatus());
        //保存数据
        this.save(entity);
    }


    @Override
    public void editInfo(McVersionMsgUpForm mcVersionMsgUpForm) {
        // Fields the form does not carry stay null on the converted entity before updateById runs.
        McVersionMsgEntity entity = JsonUtil.getJsonToBean(mcVersionMsgUpForm, McVersionMsgEntity.class);
        this.updateById(entity);
    }

    /**
     * Sets the flag, the deleting user and the time on the given entity, then saves it. The row
     * drops out of lists, but getInfo still finds it.
     */
    @Override
    public void removeInfo(McVersionMsgEntity entity) {
        entity.setDeleteFlag(1);
        entity.setDeleteUserId(userProvider.get().getUserId());
        entity.setDeleteTime(DateUtil.getNowDate());
        this.updateById(entity);
    }

    /**
     * Returns null when no row has this id. Otherwise it returns the entity converted to a view
     * through JSON and passed through appendVo.
     */
    @Override
    public McVersionMsgInfoVO queryInfo(String id) {
        McVersionMsgEntity entity = getInfo(id);
        if (null != entity) {
            McVersionMsgInfoVO vo = JsonUtil.getJsonToBean(entity, McVersionMsgInfoVO.class);
            appendVo(vo);
            return vo;
        }
        return null;
    }

    private void appendVo(McVersionMsgInfoVO vo) {

    }

    /**
     * Gives the same result as queryInfo for the same id.
     */
    @Override
    public McVersionMsgInfoVO detailInfo(String id) {
        McVersionMsgEntity entity = getInfo(id);
        if (null != entity) {
            McVersionMsgInfoVO vo = JsonUtil.getJsonToBean(entity, McVersionMsgInfoVO.class);
            appendVo(vo);
            return vo;
        }
        return null;
    }

    /**
     * The entity is marked sent first, so sendUser carries the current user's id. The row is saved
     * only after sendMessageNew returns, so if sending throws, the stored status stays unchanged.
     */
    @Override
    public void send(McVersionMsgEntity entity) {
        //发送通知
        entity.setEnabledMark(VersionMsgEnabledMarkEnum.SEND.getStatus());
        entity.setSendTime(DateUtil.getNowDate());
        entity.setSendUserId(userProvider.get().getUserId());
        //发送消息
        String taskCode = MessageTypeEnum.SYSTEM_VERSION_SEND.getMessage();
        String sendCode = MessageTypeEnum.SYSTEM_VERSION_SEND.getTemplateCode();
        // These keys fill the SYSTEM_VERSION_SEND template, and the version and content come from
        // the entity.
        HashMap<String, String> keys = MapUtil.newHashMap();
        keys.put("title", "系统版本升级通知");
        keys.put("header", "智行平台产品更新日志");
        keys.put("tip", "（版本：V" + entity.getVersion() + "）");
        keys.put("content", "更新内容：\n" + entity.getContent());
        // The tag date comes from Hutool's today(), while sendTime uses the project's
        // DateUtil.getNow().
        keys.put("tag", "更新日期：" + cn.hutool.core.date.DateUtil.today());
        keys.put("sendUser", entity.getSendUserId());
        keys.put("sendTime", DateUtil.getNow());
        keys.put("isNewDialog", "1");
        // This empty list is always replaced by one of the two branches below.
        List<String> toUserIds = CollectionUtil.list(false);
        // An isTest value of 1 sends only to the comma-separated test accounts. Any other value
        // sends to every id returned by userService.getListId.
        if (opportunityPushConfig.getIsTest() == 1) {
            String[] split = opportunityPushConfig.getToTestUserAccount().split(",");
            toUserIds = CollectionUtil.list(false, split);
        } else {
            toUserIds = userService.getListId();
        }
        // Recipients are joined back into one comma-separated string for the messaging call.
        messageUtils.sendMessageNew(taskCode, sendCode, keys, null, null, null, CollectionUtil.join(toUserIds, ","), TermTypeEnum.TERM_APP_PC.getCode(), null);
        this.updateById(entity);
    }

}
