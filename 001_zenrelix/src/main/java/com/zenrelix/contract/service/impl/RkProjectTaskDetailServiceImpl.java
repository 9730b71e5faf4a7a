/*
 * Stores project task details and reads them back. Create copies a form into a new entity with a
 * freshly generated id and saves it. The list query selects one user's details whose creation time
 * falls within the week bounds derived from a daily paper date. getInfo loads a single detail by
 * id.
 */
package com.zenrelix.contract.service.impl;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.contract.entity.RkProjectTaskDetailEntity;
import com.zenrelix.contract.mapper.RkProjectTaskDetailMapper;
import com.zenrelix.contract.model.RkProjectTaskDetailCrForm;
import com.zenrelix.contract.model.RkProjectTaskDetailPagination;
import com.zenrelix.contract.service.RkProjectTaskDetailService;
import com.zenrelix.visit.utils.DateUtil;
import com.zenrelix.visit.utils.HolidayUtil;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * 项目任务明细
 *
 */
@Service
public class RkProjectTaskDetailServiceImpl extends ServiceImpl<RkProjectTaskDetailMapper, RkProjectTaskDetailEntity> implements RkProjectTaskDetailService {

    /**
     * 新增
     *
     * @param rkProjectTaskDetailCrForm 实体对象
     */
    @Override
    public void create(RkProjectTaskDetailCrForm rkProjectTaskDetailCrForm) {
        // A new id is always generated, so any id copied from the form is replaced before saving.
        String mainId = RandomUtil.uuId();
        // Copies the form's data into a new entity through JsonUtil.
        RkProjectTaskDetailEntity mainEntity = JsonUtil.getJsonToBean(rkProjectTaskDetailCrForm, RkProjectTaskDetailEntity.class);
        mainEntity.setId(mainId);
        this.save(mainEntity);
    }

    /**
     * 按创建人查询日报日期所在周内的任务明细
     */
    @Override
    public List<RkProjectTaskDetailEntity> getByProjectIdList(RkProjectTaskDetailPagination rkProjectTaskDetailPagination) {
        QueryWrapper<RkProjectTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        // Despite the method name, rows are filtered by creator user id, not by project id.
        queryWrapper.lambda().eq(RkProjectTaskDetailEntity::getCreatorUserId, rkProjectTaskDetailPagination.getUserId());
        // between is inclusive at both ends. Both bounds come from the same daily paper date,
        // taken through HolidayUtil's week start and week end.
        queryWrapper.lambda().between(RkProjectTaskDetailEntity::getCreatorTime,
                HolidayUtil.getBeginDayOfWeek(DateUtil.daFormat(rkProjectTaskDetailPagination.getDailyPaperDate())),
                HolidayUtil.getEndDayOfWeek(DateUtil.daFormat(rkProjectTaskDetailPagination.getDailyPaperDate())));
        return this.list(queryWrapper);
    }

    /**
     * 信息
     *
     * @param id 主键
     * @return 实体对象
     */
    @Override
    public RkProjectTaskDetailEntity getInfo(String id) {
        QueryWrapper<RkProjectTaskDetailEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProjectTaskDetailEntity::getId, id);
        // Returns null when no detail has this id.
        return this.getOne(queryWrapper);
    }
}
