/*
 * Handles listing, detail, create, update and delete requests for asset repair records in the
 * of_fixed_assets_repair table through MyBatis-Plus. getList and getTypeList both turn the
 * optional fields of an OfFixedAssetsRepairPagination into one QueryWrapper of filters plus an
 * ordering. Both can fetch one page and write its records and total back onto the pagination, and
 * getTypeList can instead fetch every match. getList first narrows the wrapper with a
 * data-permission condition for non-administrators, a step getTypeList skips. Writes run under
 * @DSTransactional, and create fills in the id, repair status and company before saving.
 */
package com.zenrelix.assets.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.assets.entity.OfFixedAssetsRepairEntity;
import com.zenrelix.assets.mapper.OfFixedAssetsRepairMapper;
import com.zenrelix.assets.model.offixedassetsrepair.OfFixedAssetsRepairPagination;
import com.zenrelix.assets.service.OfFixedAssetsRepairService;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 资产维修
 */
@Service
public class OfFixedAssetsRepairServiceImpl extends ServiceImpl<OfFixedAssetsRepairMapper, OfFixedAssetsRepairEntity> implements OfFixedAssetsRepairService {

    /**
     * Gives the current user's details: the administrator flag checked before permission
     * filtering, and the organize and department ids stamped on new records.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission condition that getList merges into its query for users who are
     * not administrators.
     */
    @Autowired
    private AuthorizeService authorizeService;

    /**
     * Builds the permission-limited, filtered and sorted query and runs it one page at a time. It
     * returns whatever pagination.setData returns after storing the page records and the total
     * count.
     */
    @Override
    public List<OfFixedAssetsRepairEntity> getList(OfFixedAssetsRepairPagination pagination){
        userProvider.get().getUserId();
        // 定义存放主表主键数组
        List<String> MainIdAll = new ArrayList<>();
        int total = 0;
        // 是否存在查询条件标志
        boolean querySign = false;

        // 表对象Of_fixed_assets_repair
        String main = "of_fixed_assets_repair";
        // 构建主表动态查询条件
        QueryWrapper<OfFixedAssetsRepairEntity> mainQueryable = new QueryWrapper();

        // 判断pc端是否使用列表查询
        boolean pcPermission = true;
        // 判断app端是否使用列表查询
        boolean appPermission = true;
        // 判断是否为pc端请求
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));

        // 数据权限：如果有管理员权限则不验证
        // 数据权限：验证pc端是否有该权限.非管理员权限
        if(isPc&&pcPermission&&!userProvider.get().getIsAdministrator()){
            // Passes the wrapper built so far, the menu id from the request and the table name.
            // The returned object replaces the wrapper, so every filter added later sits on top of
            // the permission condition. At most one of the two permission blocks runs, chosen by
            // whether the jsbos-origin header equals pc.
            Object dataAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(mainQueryable,pagination.getMenuId(),main));
            // An empty condition means the user may see no rows for this menu. An empty list is
            // returned at once, without querying and without calling setData on the pagination.
            if(ObjectUtil.isEmpty(dataAuthorize)){
                return new ArrayList<>();
            }
            // The cast requires getCondition to return a QueryWrapper whenever its result is not
            // empty.
            mainQueryable = (QueryWrapper) dataAuthorize;
            querySign = true;
        }
        // 数据权限：验证app端是否有该权限.非管理员权限
        if(!isPc&&appPermission&&!userProvider.get().getIsAdministrator()){
            Object dataAuthorize = authorizeService.getCondition(new AuthorizeConditionModel(mainQueryable,pagination.getMenuId(),main));
            if(ObjectUtil.isEmpty(dataAuthorize)){
                return new ArrayList<>();
            }
            mainQueryable = (QueryWrapper) dataAuthorize;
            querySign = true;
        }

        //判断是否存在公司查询条件
        if(StringUtils.isNotEmpty(pagination.getCompanyId())&& !"1".equals(pagination.getCompanyId())){
            querySign = true;
            // A company id of "1" is treated like no company id: no company filter is added, and
            // records of every company match.
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getCompanyId,pagination.getCompanyId());
        }
        // 关键字（速索）
        if(StringUtils.isNotEmpty(pagination.getKeyword())){
            querySign = true;
            // The two LIKE tests are nested inside and(...) so the OR stays in its own
            // parentheses. Without that nesting, SQL precedence would let a keyword match on name
            // bypass the permission and other AND filters.
            mainQueryable.lambda().and(
                    wq->wq.like(OfFixedAssetsRepairEntity::getBusinessCode,pagination.getKeyword()).or().like(OfFixedAssetsRepairEntity::getName,pagination.getKeyword())
            );
        }
        // 业务编码
        if (StringUtils.isNotEmpty(pagination.getBusinessCode())){
            querySign = true;
            // Text fields such as this one use LIKE, which MyBatis-Plus wraps in % on both sides,
            // so part of a code matches. The status and user-id fields below use exact equality
            // instead.
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getBusinessCode, pagination.getBusinessCode());
        }
        // 维修申请名称
        if (StringUtils.isNotEmpty(pagination.getName())){
            querySign = true;
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getName, pagination.getName());
        }
        // 审批状态
        if (StringUtils.isNotEmpty(pagination.getStatus())){
            querySign = true;
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getStatus, pagination.getStatus());
        }
        // 维修状态
        if (StringUtils.isNotEmpty(pagination.getRepairStatus())){
            querySign = true;
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getRepairStatus, pagination.getRepairStatus());
        }
        // 类型
        if (StringUtils.isNotEmpty(pagination.getType())){
            querySign = true;
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getType, pagination.getType());
        }
        // 预计完成日期
        if (StringUtils.isNotEmpty(pagination.getPlanFinishDate())){
            querySign = true;
            List<String> PlanFinishDateList = pagination.getPlanFinishDate();
            // The range arrives as two strings of epoch milliseconds, start then end. Both must be
            // present and numeric, or get or Long.valueOf throws. The start is used as given. The
            // end is cut to its calendar day and set to 23:59:59, so an end at 08:00 on the 10th
            // admits records up to 23:59:59 on the 10th.
            Long fir = Long.valueOf(PlanFinishDateList.get(0)) ;
            Long sec = Long.valueOf(PlanFinishDateList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getPlanFinishDate, new Date(fir)).le(OfFixedAssetsRepairEntity::getPlanFinishDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 实际完成日期
        if (StringUtils.isNotEmpty(pagination.getActualFinishDate())){
            querySign = true;
            List<String> ActualFinishDateList = pagination.getActualFinishDate();
            // Same millisecond range as the planned finish date, including the whole end day.
            Long fir = Long.valueOf(ActualFinishDateList.get(0)) ;
            Long sec = Long.valueOf(ActualFinishDateList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getActualFinishDate, new Date(fir)).le(OfFixedAssetsRepairEntity::getActualFinishDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 故障内容
        if (StringUtils.isNotEmpty(pagination.getContent())){
            querySign = true;
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getContent, pagination.getContent());
        }
        // 报修人
        if (StringUtils.isNotEmpty(pagination.getReportUserId())){
            querySign = true;
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getReportUserId, pagination.getReportUserId());
        }
        // 备注
        if (StringUtils.isNotEmpty(pagination.getDescription())){
            querySign = true;
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getDescription, pagination.getDescription());
        }
        // 创建人
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())){
            querySign = true;
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        // 创建时间
        if (StringUtils.isNotEmpty(pagination.getCreatorTime())){
            querySign = true;
            List<String> CreatorTimeList = pagination.getCreatorTime();
            // Same millisecond range rule, applied to creation time.
            Long fir = Long.valueOf(CreatorTimeList.get(0)) ;
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getCreatorTime, new Date(fir)).le(OfFixedAssetsRepairEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 修改人
        if (StringUtils.isNotEmpty(pagination.getLastModifyUserId())){
            querySign = true;
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getLastModifyUserId, pagination.getLastModifyUserId());
        }
        // 修改时间
        if (StringUtils.isNotEmpty(pagination.getLastModifyTime())){
            querySign = true;
            List<String> LastModifyTimeList = pagination.getLastModifyTime();
            // Same millisecond range rule, applied to last modification time.
            Long fir = Long.valueOf(LastModifyTimeList.get(0)) ;
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getLastModifyTime, new Date(fir)).le(OfFixedAssetsRepairEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 资产表id
        if (StringUtils.isNotEmpty(pagination.getAssetsId())){
            querySign = true;
            // The assets id is matched with LIKE, not equality, so a partial id also matches.
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getAssetsId, pagination.getAssetsId());
        }

        // 判断查询条件是否可以执行
        if(MainIdAll.size()>0){
            mainQueryable.lambda().in(OfFixedAssetsRepairEntity::getId, MainIdAll);
        }
        // With no sort field given, the newest records by creation time come first.
        if (StringUtils.isEmpty(pagination.getSidx())) {
            mainQueryable.lambda().orderByDesc(OfFixedAssetsRepairEntity::getCreatorTime);
        } else {
            try {
                String sidx=pagination.getSidx();
                OfFixedAssetsRepairEntity myEntitys = new OfFixedAssetsRepairEntity();
                Class<? extends OfFixedAssetsRepairEntity> entitys = myEntitys.getClass();
                // sidx must be a Java field name declared on the entity class itself.
                // getDeclaredField does not find inherited fields, so those fall to the catch
                // branch.
                Field declaredField = entitys.getDeclaredField(sidx);
                declaredField.setAccessible(true); //设置些属性是可以访问的
                // The column name comes from the field's @TableField value, so ORDER BY receives a
                // name taken from the entity's annotations rather than the sidx text itself.
                TableField myAnnotation = declaredField.getAnnotation(TableField.class);
                // A field without @TableField is handled the same way as an unknown name.
                if (myAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = myAnnotation.value();
                // Only a sort value of asc, in any letter case, sorts ascending; any other value
                // sorts descending. getSort must not be null when sidx is set, because toLowerCase
                // is called on it.
                mainQueryable = "asc".equals(pagination.getSort().toLowerCase())?mainQueryable.orderByAsc(value):mainQueryable.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                // An unknown or unannotated sidx falls back to newest-first by creation time
                // instead of failing the request.
                e.printStackTrace();
                mainQueryable.lambda().orderByDesc(OfFixedAssetsRepairEntity::getCreatorTime);
            }
        }
        if ((total > 0 && MainIdAll.size() > 0) || total == 0) {
            // The page number and page size come from the request. page() runs a count query and
            // the page query, and getTotal carries the full match count for the client's pager.
            Page<OfFixedAssetsRepairEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<OfFixedAssetsRepairEntity> userIPage = page(page, mainQueryable);

            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OfFixedAssetsRepairEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
    }


    /**
     * Applies the same filters and sorting as getList but skips the data-permission check. A
     * dataType of "0" returns one page through pagination.setData; any other value, including
     * null, returns every matching record.
     */
    @Override
    public List<OfFixedAssetsRepairEntity> getTypeList(OfFixedAssetsRepairPagination pagination,String dataType){
        userProvider.get().getUserId();
        // 定义存放主表主键数组
        List<String> MainIdAll = new ArrayList<>();
        int total = 0;

        // 构建主表动态查询条件
        QueryWrapper<OfFixedAssetsRepairEntity> mainQueryable = new QueryWrapper();

        //判断是否存在公司查询条件
        if(StringUtils.isNotEmpty(pagination.getCompanyId())&& !"1".equals(pagination.getCompanyId())){
            // Same rule as getList: a company id of "1" adds no company filter.
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getCompanyId,pagination.getCompanyId());
        }
        // 关键字（速索）
        if(StringUtils.isNotEmpty(pagination.getKeyword())){
            // The keyword OR is grouped in its own parentheses so it cannot split the other AND
            // conditions.
            mainQueryable.lambda().and(
                    wq->wq.like(OfFixedAssetsRepairEntity::getBusinessCode,pagination.getKeyword()).or().like(OfFixedAssetsRepairEntity::getName,pagination.getKeyword())
            );
        }
        // 业务编码
        if (StringUtils.isNotEmpty(pagination.getBusinessCode())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getBusinessCode, pagination.getBusinessCode());
        }
        // 维修申请名称
        if (StringUtils.isNotEmpty(pagination.getName())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getName, pagination.getName());
        }
        // 审批状态
        if (StringUtils.isNotEmpty(pagination.getStatus())){
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getStatus, pagination.getStatus());
        }
        // 维修状态
        if (StringUtils.isNotEmpty(pagination.getRepairStatus())){
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getRepairStatus, pagination.getRepairStatus());
        }
        // 类型
        if (StringUtils.isNotEmpty(pagination.getType())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getType, pagination.getType());
        }
        // 预计完成日期
        if (StringUtils.isNotEmpty(pagination.getPlanFinishDate())){
            List<String> PlanFinishDateList = pagination.getPlanFinishDate();
            Long fir = Long.valueOf(PlanFinishDateList.get(0)) ;
            Long sec = Long.valueOf(PlanFinishDateList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getPlanFinishDate, new Date(fir)).le(OfFixedAssetsRepairEntity::getPlanFinishDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 实际完成日期
        if (StringUtils.isNotEmpty(pagination.getActualFinishDate())){
            List<String> ActualFinishDateList = pagination.getActualFinishDate();
            Long fir = Long.valueOf(ActualFinishDateList.get(0)) ;
            Long sec = Long.valueOf(ActualFinishDateList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getActualFinishDate, new Date(fir)).le(OfFixedAssetsRepairEntity::getActualFinishDate,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 故障内容
        if (StringUtils.isNotEmpty(pagination.getContent())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getContent, pagination.getContent());
        }
        // 报修人
        if (StringUtils.isNotEmpty(pagination.getReportUserId())){
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getReportUserId, pagination.getReportUserId());
        }
        // 备注
        if (StringUtils.isNotEmpty(pagination.getDescription())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getDescription, pagination.getDescription());
        }
        // 创建人
        if (StringUtils.isNotEmpty(pagination.getCreatorUserId())){
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getCreatorUserId, pagination.getCreatorUserId());
        }
        // 创建时间
        if (StringUtils.isNotEmpty(pagination.getCreatorTime())){
            List<String> CreatorTimeList = pagination.getCreatorTime();
            Long fir = Long.valueOf(CreatorTimeList.get(0)) ;
            Long sec = Long.valueOf(CreatorTimeList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getCreatorTime, new Date(fir)).le(OfFixedAssetsRepairEntity::getCreatorTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 修改人
        if (StringUtils.isNotEmpty(pagination.getLastModifyUserId())){
            mainQueryable.lambda().eq(OfFixedAssetsRepairEntity::getLastModifyUserId, pagination.getLastModifyUserId());
        }
        // 修改时间
        if (StringUtils.isNotEmpty(pagination.getLastModifyTime())){
            List<String> LastModifyTimeList = pagination.getLastModifyTime();
            Long fir = Long.valueOf(LastModifyTimeList.get(0)) ;
            Long sec = Long.valueOf(LastModifyTimeList.get(1));
            mainQueryable.lambda().ge(OfFixedAssetsRepairEntity::getLastModifyTime, new Date(fir)).le(OfFixedAssetsRepairEntity::getLastModifyTime,DateUtil.stringToDate(DateUtil.daFormatYmd(sec)+" 23:59:59"));
        }
        // 资产表id
        if (StringUtils.isNotEmpty(pagination.getAssetsId())){
            mainQueryable.lambda().like(OfFixedAssetsRepairEntity::getAssetsId, pagination.getAssetsId());
        }

        // 判断查询条件是否可以执行
        if(MainIdAll.size()>0){
            mainQueryable.lambda().in(OfFixedAssetsRepairEntity::getId, MainIdAll);
        }
        if (StringUtils.isEmpty(pagination.getSidx())) {
            mainQueryable.lambda().orderByDesc(OfFixedAssetsRepairEntity::getCreatorTime);
        } else {
            try {
                String sidx=pagination.getSidx();
                OfFixedAssetsRepairEntity myEntitys = new OfFixedAssetsRepairEntity();
                Class<? extends OfFixedAssetsRepairEntity> entitys = myEntitys.getClass();
                // As in getList, sidx must be a field declared on the entity with a @TableField
                // annotation, or the catch falls back to newest-first.
                Field declaredField = entitys.getDeclaredField(sidx);
                declaredField.setAccessible(true); //设置些属性是可以访问的
                TableField myAnnotation = declaredField.getAnnotation(TableField.class);
                if (myAnnotation == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = myAnnotation.value();
                // Only asc in any letter case sorts ascending, and getSort must be non-null here.
                mainQueryable = "asc".equals(pagination.getSort().toLowerCase())?mainQueryable.orderByAsc(value):mainQueryable.orderByDesc(value);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                mainQueryable.lambda().orderByDesc(OfFixedAssetsRepairEntity::getCreatorTime);
            }
        }

        // 0：分页查询，其他：查询全部
        if ("0".equals(dataType)) {


        // The paged path matches getList: one page plus the total, stored on the pagination.
        if ((total > 0 && MainIdAll.size() > 0) || total == 0) {
            Page<OfFixedAssetsRepairEntity> page = new Page<>(pagination.getCurrentPage(), pagination.getPageSize());
            IPage<OfFixedAssetsRepairEntity> userIPage = page(page, mainQueryable);

            return pagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<OfFixedAssetsRepairEntity> list = new ArrayList<>();
            return pagination.setData(list, list.size());
        }
        } else {
            // Lists every match with no page limit, and the pagination object is not updated on
            // this path.
            return this.list(mainQueryable);
        }
    }

    /**
     * Looks up one record by primary key through getOne, which gives null when no row has that id.
     */
    @Override
    public OfFixedAssetsRepairEntity getInfo(String id){
        QueryWrapper<OfFixedAssetsRepairEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(OfFixedAssetsRepairEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * Saves a new repair record. Any id already on the entity is replaced with a fresh value from
     * RandomUtil.uuId, and the repair status is always set to RS01 whatever the caller sent.
     */
    @Override
    @DSTransactional
    public void create(OfFixedAssetsRepairEntity entity){
        UserInfo userInfo=userProvider.get();
        // 生成主表信息
        String mainId = RandomUtil.uuId();
        entity.setId(mainId);
        entity.setRepairStatus("RS01");
        // 获取公司id
        String companyId=StringUtils.isEmpty(userInfo.getOrganizeId())?userInfo.getDepartmentId():userInfo.getOrganizeId();
        entity.setCompanyId(companyId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public boolean update(String id, OfFixedAssetsRepairEntity entity){
        // Copies the path id onto the entity before updateById, so the row updated is the one
        // named by id whatever id the body carried. The method returns whether updateById reported
        // success.
        entity.setId(id);
        return this.updateById(entity);
    }

    @Override
    @DSTransactional
    public void delete(OfFixedAssetsRepairEntity entity){
        // A null entity is ignored and nothing is deleted.
        if(entity != null){
            this.removeById(entity.getId());
        }
    }

    @Override
    @DSTransactional
    public void delete(String ids) {
        // ids is a comma-separated list and must not be null. For example, "a,b," splits into
        // ["a","b"] because String.split drops trailing empty strings, and both rows are removed
        // in one batch.
        String[] idList = ids.split(",");
        if(ObjectUtil.isNotEmpty(idList)){
            this.removeBatchByIds(Arrays.asList(idList));
        }
    }

}
