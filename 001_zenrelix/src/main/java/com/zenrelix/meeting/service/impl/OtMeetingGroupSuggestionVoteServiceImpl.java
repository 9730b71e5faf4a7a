/*
 * Manages vote records on group suggestions: filtered, sorted and paged listing, lookup by id,
 * plain create, update and delete, and an approve-or-withdraw flow that keeps a suggestion's vote
 * count in step with its vote rows. Each listing method builds one MyBatis-Plus query wrapper from
 * the pagination filters, adds an order, then pages it or returns every match. The vote flow takes
 * the current user from UserProvider and uses the suggestion service both to read the suggestion
 * with its existing votes and to write back the changed count.
 */
package com.zenrelix.meeting.service.impl;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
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
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionEntity;
import com.zenrelix.meeting.entity.OtMeetingGroupSuggestionVoteEntity;
import com.zenrelix.meeting.mapper.OtMeetingGroupSuggestionVoteMapper;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteCrForm;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVotePagination;
import com.zenrelix.meeting.model.otmeetinggroupsuggestionvote.OtMeetingGroupSuggestionVoteUpForm;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionService;
import com.zenrelix.meeting.service.OtMeetingGroupSuggestionVoteService;
import com.zenrelix.meeting.utils.BussinessMeetingEnum;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 投票记录
 *
 */
@Service
public class OtMeetingGroupSuggestionVoteServiceImpl extends ServiceImpl<OtMeetingGroupSuggestionVoteMapper, OtMeetingGroupSuggestionVoteEntity> implements OtMeetingGroupSuggestionVoteService {

    /**
     * Supplies the logged-in user, whose id, department and organize id are stamped on new votes
     * and used to find that user's earlier votes.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Source of the suggestion being voted on, of its existing vote rows, and the writer of its
     * updated vote count.
     */
    @Autowired
    private OtMeetingGroupSuggestionService otMeetingGroupSuggestionService;

    /**
     * Returns one page of votes matching the company and vote-time filters, and also hands the
     * records and total to the pagination object through setData, whose return value is the
     * result.
     */
    @Override
    public List<OtMeetingGroupSuggestionVoteEntity> getList(OtMeetingGroupSuggestionVotePagination otMeetingGroupSuggestionVotePagination) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int otMeetingGroupSuggestionVoteNum = 0;
        QueryWrapper<OtMeetingGroupSuggestionVoteEntity> otMeetingGroupSuggestionVoteQueryWrapper = new QueryWrapper<>();
        // The company filter is added only when a company id is given, so an empty value lists
        // votes of every company.
        if (StringUtils.isNotEmpty(otMeetingGroupSuggestionVotePagination.getCompanyId())) {
            otMeetingGroupSuggestionVoteNum++;
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getCompanyId, otMeetingGroupSuggestionVotePagination.getCompanyId());
        }
        // The vote-time filter expects exactly two epoch-millisecond strings; fewer than two
        // elements throws IndexOutOfBoundsException, and non-numeric text throws
        // NumberFormatException.
        if (StringUtils.isNotEmpty(otMeetingGroupSuggestionVotePagination.getVoteTime())) {
            otMeetingGroupSuggestionVoteNum++;
            List<String> VoteTimeList = otMeetingGroupSuggestionVotePagination.getVoteTime();
            Long fir = Long.valueOf(VoteTimeList.get(0));
            Long sec = Long.valueOf(VoteTimeList.get(1));
            // The lower bound is the exact first instant, inclusive, while the upper bound is
            // widened to 23:59:59 of the second timestamp's day, so a range ending at noon still
            // includes votes cast that evening.
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().ge(OtMeetingGroupSuggestionVoteEntity::getVoteTime, new java.util.Date(fir)).le(OtMeetingGroupSuggestionVoteEntity::getVoteTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().in(OtMeetingGroupSuggestionVoteEntity::getId, AllIdList);
        }
        // With no sort field given, rows are ordered by id descending.
        if (StringUtils.isEmpty(otMeetingGroupSuggestionVotePagination.getSidx())) {
            //根据主键Id倒序
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionVoteEntity::getId);
        } else {
            // 排序
            try {
                String parm = otMeetingGroupSuggestionVotePagination.getSidx();
                OtMeetingGroupSuggestionVoteEntity swsProcessingEntity = new OtMeetingGroupSuggestionVoteEntity();
                // The sort name must be a Java field declared directly on the entity class; an
                // unknown name throws NoSuchFieldException, which the catch below turns into the
                // default id order.
                Field declaredField = swsProcessingEntity.getClass().getDeclaredField(parm);
                declaredField.setAccessible(true);
                // Only fields carrying @TableField can be sorted on, because the annotation's
                // value is used as the database column name; unannotated fields take the same
                // fallback as unknown names.
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(parm);
                }
                String value = annotation.value();
                // Sort must be non-null whenever a sort field is set; "asc" in any letter case
                // gives ascending order and every other value gives descending.
                if ("asc".equals(otMeetingGroupSuggestionVotePagination.getSort().toLowerCase())) {
                    otMeetingGroupSuggestionVoteQueryWrapper = otMeetingGroupSuggestionVoteQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupSuggestionVoteQueryWrapper = otMeetingGroupSuggestionVoteQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // The fallback keeps the query ordered by id descending instead of failing the
                // request.
                otMeetingGroupSuggestionVoteQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionVoteEntity::getId);
            }
        }

        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page number and size come straight from the pagination; page() runs a count and
            // a limited select, and both the records and the full match count are passed to
            // setData.
            Page<OtMeetingGroupSuggestionVoteEntity> page = new Page<>(otMeetingGroupSuggestionVotePagination.getCurrentPage(), otMeetingGroupSuggestionVotePagination.getPageSize());
            IPage<OtMeetingGroupSuggestionVoteEntity> userIPage = this.page(page, otMeetingGroupSuggestionVoteQueryWrapper);
            return otMeetingGroupSuggestionVotePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OtMeetingGroupSuggestionVoteEntity> list = new ArrayList<>();
            return otMeetingGroupSuggestionVotePagination.setData(list, list.size());
        }
    }


    /**
     * Same filters and ordering as getList, but dataType chooses the result: "0" returns one page,
     * any other value returns every matching row.
     */
    @Override
    public List<OtMeetingGroupSuggestionVoteEntity> getTypeList(OtMeetingGroupSuggestionVotePagination otMeetingGroupSuggestionVotePagination, String dataType) {
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int otMeetingGroupSuggestionVoteNum = 0;
        QueryWrapper<OtMeetingGroupSuggestionVoteEntity> otMeetingGroupSuggestionVoteQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(otMeetingGroupSuggestionVotePagination.getCompanyId())) {
            otMeetingGroupSuggestionVoteNum++;
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getCompanyId, otMeetingGroupSuggestionVotePagination.getCompanyId());
        }
        if (StringUtils.isNotEmpty(otMeetingGroupSuggestionVotePagination.getVoteTime())) {
            otMeetingGroupSuggestionVoteNum++;
            List<String> VoteTimeList = otMeetingGroupSuggestionVotePagination.getVoteTime();
            Long fir = Long.valueOf(VoteTimeList.get(0));
            Long sec = Long.valueOf(VoteTimeList.get(1));
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().ge(OtMeetingGroupSuggestionVoteEntity::getVoteTime, new java.util.Date(fir)).le(OtMeetingGroupSuggestionVoteEntity::getVoteTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().in(OtMeetingGroupSuggestionVoteEntity::getId, AllIdList);
        }
        if (StringUtils.isEmpty(otMeetingGroupSuggestionVotePagination.getSidx())) {
            //根据主键Id倒序
            otMeetingGroupSuggestionVoteQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionVoteEntity::getId);
        } else {
            // 排序
            try {
                String parm = otMeetingGroupSuggestionVotePagination.getSidx();
                OtMeetingGroupSuggestionVoteEntity swsProcessingEntity = new OtMeetingGroupSuggestionVoteEntity();
                Field declaredField = swsProcessingEntity.getClass().getDeclaredField(parm);
                declaredField.setAccessible(true);
                TableField annotation = declaredField.getAnnotation(TableField.class);
                if (annotation == null) {
                    throw new NoSuchFieldException(parm);
                }
                String value = annotation.value();
                if ("asc".equals(otMeetingGroupSuggestionVotePagination.getSort().toLowerCase())) {
                    otMeetingGroupSuggestionVoteQueryWrapper = otMeetingGroupSuggestionVoteQueryWrapper.orderByAsc(value);
                } else {
                    otMeetingGroupSuggestionVoteQueryWrapper = otMeetingGroupSuggestionVoteQueryWrapper.orderByDesc(value);
                }
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                otMeetingGroupSuggestionVoteQueryWrapper.lambda().orderByDesc(OtMeetingGroupSuggestionVoteEntity::getId);
            }
        }


        // Only "0" pages; a null or any other dataType falls to the unpaged branch.
        if ("0".equals(dataType)) {
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<OtMeetingGroupSuggestionVoteEntity> page = new Page<>(otMeetingGroupSuggestionVotePagination.getCurrentPage(), otMeetingGroupSuggestionVotePagination.getPageSize());
                IPage<OtMeetingGroupSuggestionVoteEntity> userIPage = this.page(page, otMeetingGroupSuggestionVoteQueryWrapper);
                return otMeetingGroupSuggestionVotePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<OtMeetingGroupSuggestionVoteEntity> list = new ArrayList<>();
                return otMeetingGroupSuggestionVotePagination.setData(list, list.size());
            }

        } else {
            // This unpaged result is not written into the pagination object, so callers get the
            // list alone.
            return this.list(otMeetingGroupSuggestionVoteQueryWrapper);
        }
    }


    /**
     * Looks up a vote by primary key and returns null when no row matches.
     */
    @Override
    public OtMeetingGroupSuggestionVoteEntity getInfo(String id) {
        QueryWrapper<OtMeetingGroupSuggestionVoteEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OtMeetingGroupSuggestionVoteEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts a vote copied from the create form under a freshly generated UUID, which replaces
     * any id the form carried.
     */
    @Override
    @DSTransactional
    public void create(OtMeetingGroupSuggestionVoteCrForm otMeetingGroupSuggestionVoteCrForm) {
        String mainId = RandomUtil.uuId();
        // The form is converted to the entity through JSON, so only properties whose names match
        // entity fields are carried over.
        OtMeetingGroupSuggestionVoteEntity entity = JsonUtil.getJsonToBean(otMeetingGroupSuggestionVoteCrForm, OtMeetingGroupSuggestionVoteEntity.class);
        entity.setId(mainId);
        this.save(entity);
    }

    /**
     * Overwrites an existing vote with the update form's values; an unknown id is silently
     * ignored.
     */
    @Override
    @DSTransactional
    public void update(String id, OtMeetingGroupSuggestionVoteUpForm otMeetingGroupSuggestionVoteUpForm) {
        UserInfo userInfo = userProvider.get();
        OtMeetingGroupSuggestionVoteEntity entity = this.getInfo(id);
        if (entity != null) {
            // A new entity is built from the form instead of editing the loaded one, and the path
            // id is set on it so updateById targets the row just found.
            OtMeetingGroupSuggestionVoteEntity subentity = JsonUtil.getJsonToBean(otMeetingGroupSuggestionVoteUpForm, OtMeetingGroupSuggestionVoteEntity.class);
            subentity.setId(id);
            this.updateById(subentity);
        }
    }

    /**
     * Records or withdraws the current user's approval of a suggestion and adjusts its vote count;
     * the transaction makes the vote-row change and the count update succeed or roll back
     * together.
     */
    @Override
    @DSTransactional
    public Boolean handleVoteRule(String suggestionId, String voteType) {
        UserInfo userInfo = userProvider.get();
        OtMeetingGroupSuggestionEntity suggestionEntity = otMeetingGroupSuggestionService.getInfo(suggestionId);
        // A missing suggestion returns false before any vote is read or written.
        if (ObjectUtil.isEmpty(suggestionEntity)) {
            return false;
        }
        // Only the approve type adds a vote; every other voteType, including null, is handled as a
        // withdrawal below.
        if (StrUtil.equals(voteType, BussinessMeetingEnum.VOTE_APPROVE.getType())) {
            List<OtMeetingGroupSuggestionVoteEntity> existVoteList = otMeetingGroupSuggestionService.getSuggestVoteList(suggestionId);
            // Each user may hold one approval per suggestion, so a second approve request returns
            // false and changes nothing.
            if (ObjectUtil.isNotEmpty(existVoteList) && existVoteList.stream().anyMatch(i -> StrUtil.equals(i.getVoterUserId(), userInfo.getUserId()) && StrUtil.equals(i.getVoteType(), BussinessMeetingEnum.VOTE_APPROVE.getType()))) {
                return false;
            }

            // 新增投票
            OtMeetingGroupSuggestionVoteEntity voteEntity = new OtMeetingGroupSuggestionVoteEntity();
            voteEntity.setId(RandomUtil.uuId());
            voteEntity.setSuggestionId(suggestionId);
            voteEntity.setVoteType(BussinessMeetingEnum.VOTE_APPROVE.getType());
            voteEntity.setVoteTime(DateUtil.getNowDate());
            voteEntity.setVoterUserId(userInfo.getUserId());
            voteEntity.setDepartmentId(userInfo.getDepartmentId());
            voteEntity.setCompanyId(userInfo.getOrganizeId());
            // The vote is tagged with the suggestion's week so votes can be grouped by the period
            // the suggestion belongs to.
            voteEntity.setSuggestionDate(suggestionEntity.getSuggestWeek());
            // New votes start with delete mark "0".
            voteEntity.setDeleteMark("0");
            this.save(voteEntity);
            // 增加投票次数
            suggestionEntity.setVoteCount(suggestionEntity.getVoteCount() + 1);
            // The count was raised by one on the entity already loaded, and that value is written
            // back; for example a suggestion at 4 votes is saved as 5.
            otMeetingGroupSuggestionService.updateById(suggestionEntity);

        } else {
            // Withdrawal collects every approve row this user holds on the suggestion, not just
            // one.
            List<OtMeetingGroupSuggestionVoteEntity> suggestVoteList = otMeetingGroupSuggestionService.getSuggestVoteList(suggestionId);
            List<String> stringList = new ArrayList<>();
            if (ObjectUtil.isNotEmpty(suggestVoteList)) {
                stringList = suggestVoteList.stream().filter(i -> StrUtil.equals(i.getVoterUserId(), userInfo.getUserId()) && StrUtil.equals(i.getVoteType(), BussinessMeetingEnum.VOTE_APPROVE.getType())).map(i -> i.getId()).collect(Collectors.toList());
            }
            // With no approval by this user there is nothing to undo, so false is returned and the
            // count is left alone.
            if (stringList.isEmpty()) {
                return false;
            }
            // All found rows are removed in one batch call.
            removeBatchByIds(stringList);
            // 减少投票次数
            suggestionEntity.setVoteCount(suggestionEntity.getVoteCount() - stringList.size());
            // The count drops by the number of rows removed, so it stays equal to the rows left;
            // with 2 rows removed, a count of 5 becomes 3.
            otMeetingGroupSuggestionService.updateById(suggestionEntity);
        }
        return true;
    }

    /**
     * Deletes a vote by the given entity's id; a null entity does nothing.
     */
    @Override
    @DSTransactional
    public void delete(OtMeetingGroupSuggestionVoteEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

}
