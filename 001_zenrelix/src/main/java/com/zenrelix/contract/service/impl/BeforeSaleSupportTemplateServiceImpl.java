/*
 * Filters, pages, sorts, creates, updates and soft-deletes rows of the pre-sale support scoring
 * template table through MyBatis-Plus. The two list methods build the same query from the
 * pagination object's filter fields: live rows only, free-text LIKE matches, numeric score ranges
 * and a creator-time window. They then apply either a caller-chosen column order or newest-first.
 * A row is live while its delete flag is "0". The delete method sets the flag to "1" instead of
 * removing the row, so getInfo, update and both lists stop seeing it. The current user from
 * UserProvider supplies the creator, company and deleter stamps.
 */
package com.zenrelix.contract.service.impl;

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
import com.zenrelix.contract.entity.BeforeSaleSupportTemplateEntity;
import com.zenrelix.contract.mapper.BeforeSaleSupportTemplateMapper;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateCrForm;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplatePagination;
import com.zenrelix.contract.model.beforeSaleSupportTemplate.BeforeSaleSupportTemplateUpForm;
import com.zenrelix.contract.service.BeforeSaleSupportTemplateService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 售前支持评分标准
 *
 */
@Service
public class BeforeSaleSupportTemplateServiceImpl extends ServiceImpl<BeforeSaleSupportTemplateMapper, BeforeSaleSupportTemplateEntity> implements BeforeSaleSupportTemplateService {

    /**
     * Gives the calling user's info: the user id for creator and deleter stamps, and the organize
     * id used as the company of new rows.
     */
    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Returns one page of matching live templates. Filters left empty on the pagination object add
     * no condition, and every filter that is set is ANDed into the same wrapper.
     */
    @Override
    public List<BeforeSaleSupportTemplateEntity> getList(BeforeSaleSupportTemplatePagination beforeSaleSupportTemplatePagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int beforeSaleSupportTemplateNum = 0;
        QueryWrapper<BeforeSaleSupportTemplateEntity> beforeSaleSupportTemplateQueryWrapper = new QueryWrapper();
        // Soft-deleted rows carry "1" in this column, so this condition hides them from every list
        // result.
        beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getDeleteFlag, "0");

        // MyBatis-Plus like wraps the value in % on both sides, so "price" matches any indicator
        // containing that text. The next three text filters behave the same way.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentIndicators())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentIndicators, beforeSaleSupportTemplatePagination.getAssessmentIndicators());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentItems())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentItems, beforeSaleSupportTemplatePagination.getAssessmentItems());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentDimension())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentDimension, beforeSaleSupportTemplatePagination.getAssessmentDimension());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentDescription())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentDescription, beforeSaleSupportTemplatePagination.getAssessmentDescription());
        }
        // The high-score filter is a list read by position: index 0 gives a lower bound (ge) and
        // any later index gives an upper bound (le). For example, ["60","80"] gives 60 ≤ score ≤
        // 80, ["","80"] skips the blank entry and gives only score ≤ 80, and ["60"] gives only
        // score ≥ 60.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentHighScore())) {
            beforeSaleSupportTemplateNum++;
            List<String> AssessmentHighScoreList = beforeSaleSupportTemplatePagination.getAssessmentHighScore();
            for (int i = 0; i < AssessmentHighScoreList.size(); i++) {
                String id = AssessmentHighScoreList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if (idAll) {
                    // BigDecimal parsing throws NumberFormatException on text that is not a
                    // number, and that exception is not caught here.
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getAssessmentHighScore, b);
                    } else {
                        beforeSaleSupportTemplateQueryWrapper.lambda().le(BeforeSaleSupportTemplateEntity::getAssessmentHighScore, b);
                    }
                }
            }
        }
        // The same positional range rule applies to the low score: index 0 is the minimum and
        // later entries are maxima.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentLowScore())) {
            beforeSaleSupportTemplateNum++;
            List<String> AssessmentLowScoreList = beforeSaleSupportTemplatePagination.getAssessmentLowScore();
            for (int i = 0; i < AssessmentLowScoreList.size(); i++) {
                String id = AssessmentLowScoreList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if (idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getAssessmentLowScore, b);
                    } else {
                        beforeSaleSupportTemplateQueryWrapper.lambda().le(BeforeSaleSupportTemplateEntity::getAssessmentLowScore, b);
                    }
                }
            }
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getEnabledMark())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getEnabledMark, beforeSaleSupportTemplatePagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getCreatorUserId())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getCreatorUserId, beforeSaleSupportTemplatePagination.getCreatorUserId());
        }
        // Expects at least two entries holding epoch milliseconds. Fewer entries throw
        // IndexOutOfBoundsException, and non-numeric text throws NumberFormatException.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getCreatorTime())) {
            beforeSaleSupportTemplateNum++;
            List<String> CreatorTimeList = beforeSaleSupportTemplatePagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            // The lower bound is the exact instant of the first value. The upper bound is the
            // calendar day of the second value, formatted by daFormatYmd and stretched to
            // 23:59:59. A range ending at any moment on a given day therefore includes rows
            // created up to the last second of that day.
            beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getCreatorTime, new Date(fir))
                    .le(BeforeSaleSupportTemplateEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            beforeSaleSupportTemplateQueryWrapper.lambda().in(BeforeSaleSupportTemplateEntity::getId, AllIdList);
        }


        // With no sort column requested, results come newest first by creator time.
        if (StringUtils.isEmpty(beforeSaleSupportTemplatePagination.getSidx())) {
            beforeSaleSupportTemplateQueryWrapper.lambda().orderByDesc(BeforeSaleSupportTemplateEntity::getCreatorTime);
        } else {
            try {
                String sidx = beforeSaleSupportTemplatePagination.getSidx();
                BeforeSaleSupportTemplateEntity beforeSaleSupportTemplateEntity = new BeforeSaleSupportTemplateEntity();
                Field declaredField;
                // sidx must name a field declared directly on the entity, since getDeclaredField
                // ignores inherited fields. An unknown name is caught and printed, and the query
                // then falls back to the default creator-time order.
                declaredField = beforeSaleSupportTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                // The SQL column comes from the field's TableField value. A field without that
                // annotation is rejected the same way as an unknown name and falls into the
                // creator-time fallback below.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // The sort text is compared case-insensitively, so "ASC" and "asc" both sort
                // ascending and any other value sorts descending. getSort must be non-null
                // whenever sidx is set, because toLowerCase is called on it directly.
                beforeSaleSupportTemplateQueryWrapper = "asc".equals(beforeSaleSupportTemplatePagination.getSort().toLowerCase()) ? beforeSaleSupportTemplateQueryWrapper.orderByAsc(value) : beforeSaleSupportTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleSupportTemplateQueryWrapper.lambda().orderByDesc(BeforeSaleSupportTemplateEntity::getCreatorTime);
            }
        }

        if((total>0)&&(AllIdList.size()>0)||(total==0)) {
            // The page number and size come straight from the pagination object. The records and
            // the overall match count from the paged query are passed to setData, whose return
            // value is the method's result.
            Page<BeforeSaleSupportTemplateEntity> page = new Page<>(beforeSaleSupportTemplatePagination.getCurrentPage(), beforeSaleSupportTemplatePagination.getPageSize());
            IPage<BeforeSaleSupportTemplateEntity> userIPage = this.page(page, beforeSaleSupportTemplateQueryWrapper);
            return beforeSaleSupportTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
        }else{
            List<BeforeSaleSupportTemplateEntity> list = new ArrayList<>();
            return beforeSaleSupportTemplatePagination.setData(list, list.size());
        }
    }

    /**
     * Builds exactly the same filtered and sorted query as getList. dataType then chooses between
     * a single page and every matching row.
     */
    @Override
    public List<BeforeSaleSupportTemplateEntity> getTypeList(BeforeSaleSupportTemplatePagination beforeSaleSupportTemplatePagination, String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();

        int total = 0;
        int beforeSaleSupportTemplateNum = 0;
        QueryWrapper<BeforeSaleSupportTemplateEntity> beforeSaleSupportTemplateQueryWrapper = new QueryWrapper();
        // Only rows whose delete flag is "0" are listed, as in getList.
        beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getDeleteFlag, "0");

        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentIndicators())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentIndicators, beforeSaleSupportTemplatePagination.getAssessmentIndicators());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentItems())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentItems, beforeSaleSupportTemplatePagination.getAssessmentItems());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentDimension())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentDimension, beforeSaleSupportTemplatePagination.getAssessmentDimension());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentDescription())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().like(BeforeSaleSupportTemplateEntity::getAssessmentDescription, beforeSaleSupportTemplatePagination.getAssessmentDescription());
        }
        // Same positional rule as getList: the first non-blank entry is a minimum and later
        // entries are maxima.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentHighScore())) {
            beforeSaleSupportTemplateNum++;
            List<String> AssessmentHighScoreList = beforeSaleSupportTemplatePagination.getAssessmentHighScore();
            for (int i = 0; i < AssessmentHighScoreList.size(); i++) {
                String id = AssessmentHighScoreList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if (idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getAssessmentHighScore, b);
                    } else {
                        beforeSaleSupportTemplateQueryWrapper.lambda().le(BeforeSaleSupportTemplateEntity::getAssessmentHighScore, b);
                    }
                }
            }
        }
        // Index 0 bounds the low score from below, and later indexes bound it from above.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getAssessmentLowScore())) {
            beforeSaleSupportTemplateNum++;
            List<String> AssessmentLowScoreList = beforeSaleSupportTemplatePagination.getAssessmentLowScore();
            for (int i = 0; i < AssessmentLowScoreList.size(); i++) {
                String id = AssessmentLowScoreList.get(i);
                boolean idAll = StringUtils.isNotEmpty(id);
                if (idAll) {
                    BigDecimal b = new BigDecimal(id);
                    if (i == 0) {
                        beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getAssessmentLowScore, b);
                    } else {
                        beforeSaleSupportTemplateQueryWrapper.lambda().le(BeforeSaleSupportTemplateEntity::getAssessmentLowScore, b);
                    }
                }
            }
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getEnabledMark())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getEnabledMark, beforeSaleSupportTemplatePagination.getEnabledMark());
        }
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getCreatorUserId())) {
            beforeSaleSupportTemplateNum++;
            beforeSaleSupportTemplateQueryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getCreatorUserId, beforeSaleSupportTemplatePagination.getCreatorUserId());
        }
        // Needs two epoch-millisecond strings. The end value is widened to 23:59:59 of its day.
        if (StringUtils.isNotEmpty(beforeSaleSupportTemplatePagination.getCreatorTime())) {
            beforeSaleSupportTemplateNum++;
            List<String> CreatorTimeList = beforeSaleSupportTemplatePagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0));
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            beforeSaleSupportTemplateQueryWrapper.lambda().ge(BeforeSaleSupportTemplateEntity::getCreatorTime, new Date(fir))
                    .le(BeforeSaleSupportTemplateEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }

        if (AllIdList.size() > 0) {
            beforeSaleSupportTemplateQueryWrapper.lambda().in(BeforeSaleSupportTemplateEntity::getId, AllIdList);
        }


        // Sorting follows the same rules as getList: newest first by default, or the TableField
        // column of the named entity field otherwise.
        if (StringUtils.isEmpty(beforeSaleSupportTemplatePagination.getSidx())) {
            beforeSaleSupportTemplateQueryWrapper.lambda().orderByDesc(BeforeSaleSupportTemplateEntity::getCreatorTime);
        } else {
            try {
                String sidx = beforeSaleSupportTemplatePagination.getSidx();
                BeforeSaleSupportTemplateEntity beforeSaleSupportTemplateEntity = new BeforeSaleSupportTemplateEntity();
                Field declaredField;
                declaredField = beforeSaleSupportTemplateEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc" in some letter case gives descending order.
                beforeSaleSupportTemplateQueryWrapper = "asc".equals(beforeSaleSupportTemplatePagination.getSort().toLowerCase()) ? beforeSaleSupportTemplateQueryWrapper.orderByAsc(value) : beforeSaleSupportTemplateQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                beforeSaleSupportTemplateQueryWrapper.lambda().orderByDesc(BeforeSaleSupportTemplateEntity::getCreatorTime);
            }
        }

        // Only the exact string "0" selects paging. "0".equals is null-safe, so a null or any
        // other dataType takes the unpaged branch.
        if ("0".equals(dataType)) {
            if((total>0)&&(AllIdList.size()>0)||(total==0)) {
                Page<BeforeSaleSupportTemplateEntity> page = new Page<>(beforeSaleSupportTemplatePagination.getCurrentPage(), beforeSaleSupportTemplatePagination.getPageSize());
                IPage<BeforeSaleSupportTemplateEntity> userIPage = this.page(page, beforeSaleSupportTemplateQueryWrapper);
                return beforeSaleSupportTemplatePagination.setData(userIPage.getRecords(), userIPage.getTotal());
            }else{
                List<BeforeSaleSupportTemplateEntity> list = new ArrayList<>();
                return beforeSaleSupportTemplatePagination.setData(list, list.size());
            }
        } else {
            // Returns all filtered, sorted rows in one list. The page number and size are ignored,
            // and setData is not called, so the pagination object gets no total.
            return this.list(beforeSaleSupportTemplateQueryWrapper);
        }
    }

    /**
     * Looks up a single template by id among live rows. A soft-deleted id is treated the same as a
     * missing one.
     */
    @Override
    public BeforeSaleSupportTemplateEntity getInfo(String id) {
        QueryWrapper<BeforeSaleSupportTemplateEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getId, id);
        queryWrapper.lambda().eq(BeforeSaleSupportTemplateEntity::getDeleteFlag, "0");
        return this.getOne(queryWrapper);
    }

    /**
     * Inserts a new template inside a dynamic-datasource transaction.
     */
    @Override
    @DSTransactional
    public void create(BeforeSaleSupportTemplateCrForm beforeSaleSupportTemplateCrForm) {
        UserInfo userInfo = userProvider.get();
        String mainId = RandomUtil.uuId();
        // The creator id and time are put on the form before the JSON conversion so that they are
        // copied into the entity. Any creator values the caller sent are overwritten.
        beforeSaleSupportTemplateCrForm.setCreatorUserId(userInfo.getUserId());
        beforeSaleSupportTemplateCrForm.setCreatorTime(DateUtil.getNow());
        // The form is converted to the entity through a JSON round trip, so only properties whose
        // names match on both classes carry over.
        BeforeSaleSupportTemplateEntity entity = JsonUtil.getJsonToBean(beforeSaleSupportTemplateCrForm, BeforeSaleSupportTemplateEntity.class);
        entity.setDeleteFlag("0");
        // The id is always a freshly generated UUID, regardless of any id the form contains.
        entity.setId(mainId);
        // The company is taken from the current user's organize id, not from the form.
        entity.setCompanyId(userInfo.getOrganizeId());
        this.save(entity);
    }

    /**
     * Replaces the editable fields of a live template. The stored row is read first so that fields
     * owned by the system can be carried over.
     */
    @Override
    @DSTransactional
    public void update(String id, BeforeSaleSupportTemplateUpForm beforeSaleSupportTemplateUpForm) {
        UserInfo userInfo = userProvider.get();
        BeforeSaleSupportTemplateEntity entity = getInfo(id);
        // If no live row exists for the id, including a soft-deleted one, the method returns
        // without writing anything or throwing.
        if (entity != null) {
            // updateById keys on the id argument, which replaces any id carried in the form.
            BeforeSaleSupportTemplateEntity subentity = JsonUtil.getJsonToBean(beforeSaleSupportTemplateUpForm, BeforeSaleSupportTemplateEntity.class);
            subentity.setId(id);
            // The creator, creation time and company are copied from the stored row, so an update
            // form cannot change who created the template or which company owns it.
            subentity.setCreatorUserId(entity.getCreatorUserId());
            subentity.setCreatorTime(entity.getCreatorTime());
            // Forcing the flag to "0" keeps the updated row visible to the list and getInfo
            // queries.
            subentity.setDeleteFlag("0");
            subentity.setCompanyId(entity.getCompanyId());
            this.updateById(subentity);

        }
    }

    /**
     * Soft-deletes the given entity by stamping the delete fields and writing it back by its id.
     * The row stays in the table.
     */
    @Override
    @DSTransactional
    public void delete(BeforeSaleSupportTemplateEntity entity) {
        // A null entity is ignored silently.
        if (entity != null) {
            // The entity is changed in place, so the caller's object also shows the flag, time and
            // deleter afterwards. Once the flag is "1", getInfo and both list methods no longer
            // return the row.
            entity.setDeleteFlag("1");
            entity.setDeleteTime(DateUtil.date());
            entity.setDeleteUserId(userProvider.get().getUserId());
            // The write uses the entity's own id, so the entity passed in must carry the id of the
            // stored row.
            this.updateById(entity);
        }
    }

}
