/*
 * Keeps credit-insurance manager records: searching them in pages or in full, fetching one by id,
 * creating, updating and deleting them, and upserting one from agent data. Both search methods
 * build two MyBatis-Plus wrappers from the same pagination form: manager filters go straight onto
 * the manager query, while agent filters first select agent rows through RkAgentService. The
 * distinct parent ids of those agents then restrict manager ids. saveOrUpdateData matches a
 * manager by name or social credit code and either fills in blank-free fields on the first match
 * or inserts a new record copied from the agent.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.dynamic.datasource.annotation.DSTransactional;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.support.SFunction;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkAgentManagerEntity;
import com.zenrelix.contract.mapper.RkAgentManagerMapper;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerCrForm;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerPagination;
import com.zenrelix.contract.model.rkAgentManager.RkAgentManagerUpForm;
import com.zenrelix.contract.service.RkAgentManagerService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.system.permission.service.AuthorizeService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 信保管理服务实现类
 */
@Service
public class RkAgentManagerServiceImpl extends ServiceImpl<RkAgentManagerMapper, RkAgentManagerEntity> implements RkAgentManagerService {


    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Runs the agent-side query whose rows' parent ids narrow both manager searches.
     */
    @Autowired
    private RkAgentService rkAgentService;

    /**
     * Filters and pages manager rows, sorting by creation time unless the form names a sortable
     * field. The result comes from setData on the form, which also receives the page total.
     */
    @Override
    public List<RkAgentManagerEntity> getList(RkAgentManagerPagination rkAgentManagerPagination) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkAgentManagerNum = 0;
        int rkAgentNum = 0;
        //普通条件查询
        QueryWrapper<RkAgentManagerEntity> rkAgentManagerQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkAgentEntity> rkAgentQueryWrapper = new QueryWrapper<>();
        // Name and social credit code are substring matches on the manager table itself and never
        // trigger the agent lookup.
        if (StringUtils.isNotEmpty(rkAgentManagerPagination.getName())) {
            rkAgentManagerNum++;
            rkAgentManagerQueryWrapper.lambda().like(RkAgentManagerEntity::getName, rkAgentManagerPagination.getName());
        }
        if (StringUtils.isNotEmpty(rkAgentManagerPagination.getSocialCreditCode())) {
            rkAgentManagerNum++;
            rkAgentManagerQueryWrapper.lambda().like(RkAgentManagerEntity::getSocialCreditCode, rkAgentManagerPagination.getSocialCreditCode());
        }
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getRegion())) {
            rkAgentNum++;
            List<List<String>> region = rkAgentManagerPagination.getRegion();
            // The region ORs sit inside one and(...) group, so they cannot widen the other agent
            // conditions joined with AND.
            rkAgentQueryWrapper.lambda().and(query -> {
                for(List<String> list : region) {
                    List<String> objects = new ArrayList<>();
                    for (String s : list) {
                        // Each selected region path becomes a quoted prefix. For the path a, b,
                        // the list prints as ["a", "b"]. Removing spaces and the closing bracket
                        // leaves ["a","b", which LIKE then matches inside the stored region text.
                        // The space removal also strips spaces inside the values.
                        objects.add("\"" + s + "\"");
                    }
                    String reg = objects.toString().replaceAll(" ", "").replace("]", "");
                    query.or().like(RkAgentEntity::getRegion, reg);
                }
            });
        }
        // An agent qualifies when its type is any one of the selected types.
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getType())) {
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getType, rkAgentManagerPagination.getType());
        }
        //创建时间搜索
        if (CollectionUtil.isNotEmpty(rkAgentManagerPagination.getCreatorTime())) {
            // The first element is the inclusive lower bound. The second is moved to 23:59:59 of
            // its own day, so a whole end day counts. The list needs at least two elements, or
            // get(1) throws.
            rkAgentManagerQueryWrapper.lambda().ge(RkAgentManagerEntity::getCreatorTime, rkAgentManagerPagination.getCreatorTime().get(0)).le(RkAgentManagerEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(rkAgentManagerPagination.getCreatorTime().get(1).getTime()) + " 23:59:59"));
        }
        //适配业务公司id查询
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getCompanyId())){
            rkAgentNum++;
            // FIND_IN_SET matches whole entries of the comma-separated company_id column, with the
            // value bound as a parameter. For example, x matches y,x but not xy.
            rkAgentQueryWrapper.apply("FIND_IN_SET({0},company_id )", rkAgentManagerPagination.getCompanyId());
        }
        //适配代理品种id查询
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getAgentProduct())){
            rkAgentNum++;
            rkAgentQueryWrapper.apply("FIND_IN_SET({0},agent_product )", rkAgentManagerPagination.getAgentProduct());
        }
        //创建时间搜索
        if (CollectionUtil.isNotEmpty(rkAgentManagerPagination.getCreatorTime())) {
            // Because this filter also counts as an agent condition, a date range alone still
            // forces the agent lookup. Managers must then be created in range and also have an
            // agent created in range.
            rkAgentNum++;
            // Here the agent creation time is compared with the same end-of-day widening as the
            // manager side.
            rkAgentQueryWrapper.lambda().between(RkAgentEntity::getCreatorTime, rkAgentManagerPagination.getCreatorTime().get(0), DateUtil.stringToDate(DateUtil.daFormatYmd(rkAgentManagerPagination.getCreatorTime().get(1).getTime()) + " 23:59:59"));
        }
        //适配渠道类型
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getChannelType())){
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().eq(RkAgentEntity::getChannelType,rkAgentManagerPagination.getChannelType());
        }
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getSaleId())) {
            rkAgentNum++;
            // A sale id matches when it appears in the agent's comma-separated sale_id list or
            // equals the agent's creator. The and(...) keeps this OR from escaping the other
            // conditions.
            rkAgentQueryWrapper.and(query -> {
                query.apply("FIND_IN_SET({0},sale_id )", rkAgentManagerPagination.getSaleId()).or().lambda().eq(RkAgentEntity::getCreatorUserId, rkAgentManagerPagination.getSaleId());
            });
        }
        // The agent table is queried only when at least one agent-side filter was set. Without
        // one, managers are not limited by their agents.
        if (rkAgentNum > 0) {
            List<RkAgentEntity> agentList = rkAgentService.list(rkAgentQueryWrapper);
            if (CollectionUtil.isNotEmpty(agentList)) {
                List<String> agentParentIdList = agentList.stream().map(RkAgentEntity::getParentId).distinct().collect(Collectors.toList());
                rkAgentManagerQueryWrapper.lambda().in(RkAgentManagerEntity::getId,agentParentIdList);
            } else {
                // No agent matched, so the manager query is forced to return nothing. Dropping
                // this would silently ignore the agent filters and list every manager.
                rkAgentManagerQueryWrapper.apply("1 = 0");
            }
        }
        if (AllIdList.size() > 0) {
            rkAgentManagerQueryWrapper.lambda().in(RkAgentManagerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkAgentManagerPagination.getSidx())) {
            rkAgentManagerQueryWrapper.lambda().orderByDesc(RkAgentManagerEntity::getCreatorTime);
        } else {
            // Reflection only checks the name against the entity's declared fields and reads its
            // column mapping. No entity value is read.
            try {
                String sidx = rkAgentManagerPagination.getSidx();
                RkAgentManagerEntity rkAgentManagerEntity = new RkAgentManagerEntity();
                // sidx must be a declared field name of the entity. An unknown name is only
                // printed, and the query then falls back to the default order.
                Field declaredField = rkAgentManagerEntity.getClass().getDeclaredField(sidx);
                //设置对象的访问权限，保证对private的属性的访问
                declaredField.setAccessible(true);
                // The ORDER BY column comes from the field's @TableField value, not from the
                // request text. A field without that annotation is handled like an unknown name.
                // When sidx is set, sort must be non-null.
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // A sort of "asc", in any case, orders ascending; every other value orders
                // descending.
                rkAgentManagerQueryWrapper = "asc".equals(rkAgentManagerPagination.getSort().toLowerCase()) ? rkAgentManagerQueryWrapper.orderByAsc(value) : rkAgentManagerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                // This fallback is the same creation-time order used when no sort field is given.
                rkAgentManagerQueryWrapper.lambda().orderByDesc(RkAgentManagerEntity::getCreatorTime);
            }
        }
        if ((total > 0 && AllIdList.size() > 0) || total == 0) {
            // The page number and size come from the form. page() fills in both the records and
            // the matching-row total, and both are handed to setData.
            Page<RkAgentManagerEntity> page = new Page<>(rkAgentManagerPagination.getCurrentPage(), rkAgentManagerPagination.getPageSize());
            IPage<RkAgentManagerEntity> userIPage = this.page(page, rkAgentManagerQueryWrapper);
            return rkAgentManagerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkAgentManagerEntity> list = new ArrayList<>();
            return rkAgentManagerPagination.setData(list, list.size());
        }
    }

    /**
     * Builds the same filters and ordering as getList. It then pages only when dataType is exactly
     * "0"; any other value, including null, returns every matching row.
     */
    @Override
    public List<RkAgentManagerEntity> getTypeList(RkAgentManagerPagination rkAgentManagerPagination, String dataType) {
        userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkAgentManagerNum = 0;
        int rkAgentNum = 0;
        //普通条件查询
        QueryWrapper<RkAgentManagerEntity> rkAgentManagerQueryWrapper = new QueryWrapper<>();
        QueryWrapper<RkAgentEntity> rkAgentQueryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(rkAgentManagerPagination.getName())) {
            rkAgentManagerNum++;
            rkAgentManagerQueryWrapper.lambda().like(RkAgentManagerEntity::getName, rkAgentManagerPagination.getName());
        }
        if (StringUtils.isNotEmpty(rkAgentManagerPagination.getSocialCreditCode())) {
            rkAgentManagerNum++;
            rkAgentManagerQueryWrapper.lambda().like(RkAgentManagerEntity::getSocialCreditCode, rkAgentManagerPagination.getSocialCreditCode());
        }
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getRegion())) {
            rkAgentNum++;
            List<List<String>> region = rkAgentManagerPagination.getRegion();
            rkAgentQueryWrapper.lambda().and(query -> {
                for(List<String> list : region) {
                    List<String> objects = new ArrayList<>();
                    for (String s : list) {
                        objects.add("\"" + s + "\"");
                    }
                    String reg = objects.toString().replaceAll(" ", "").replace("]", "");
                    query.or().like(RkAgentEntity::getRegion, reg);
                }
            });
        }
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getType())) {
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().in(RkAgentEntity::getType, rkAgentManagerPagination.getType());
        }
        //创建时间搜索
        if (CollectionUtil.isNotEmpty(rkAgentManagerPagination.getCreatorTime())) {
            rkAgentManagerQueryWrapper.lambda().ge(RkAgentManagerEntity::getCreatorTime, rkAgentManagerPagination.getCreatorTime().get(0)).le(RkAgentManagerEntity::getCreatorTime, DateUtil.stringToDate(DateUtil.daFormatYmd(rkAgentManagerPagination.getCreatorTime().get(1).getTime()) + " 23:59:59"));
        }
        //适配业务公司id查询
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getCompanyId())){
            rkAgentNum++;
            rkAgentQueryWrapper.apply("FIND_IN_SET({0},company_id )", rkAgentManagerPagination.getCompanyId());
        }
        //适配代理品种id查询
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getAgentProduct())){
            rkAgentNum++;
            rkAgentQueryWrapper.apply("FIND_IN_SET({0},agent_product )", rkAgentManagerPagination.getAgentProduct());
        }
        //创建时间搜索
        if (CollectionUtil.isNotEmpty(rkAgentManagerPagination.getCreatorTime())) {
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().between(RkAgentEntity::getCreatorTime, rkAgentManagerPagination.getCreatorTime().get(0), DateUtil.stringToDate(DateUtil.daFormatYmd(rkAgentManagerPagination.getCreatorTime().get(1).getTime()) + " 23:59:59"));
        }
        //适配渠道类型
        if(ObjectUtil.isNotEmpty(rkAgentManagerPagination.getChannelType())){
            rkAgentNum++;
            rkAgentQueryWrapper.lambda().eq(RkAgentEntity::getChannelType,rkAgentManagerPagination.getChannelType());
        }
        if (ObjectUtil.isNotEmpty(rkAgentManagerPagination.getSaleId())) {
            rkAgentNum++;
            rkAgentQueryWrapper.and(query -> {
                query.apply("FIND_IN_SET({0},sale_id )", rkAgentManagerPagination.getSaleId()).or().lambda().eq(RkAgentEntity::getCreatorUserId, rkAgentManagerPagination.getSaleId());
            });
        }
        if (rkAgentNum > 0) {
            List<RkAgentEntity> agentList = rkAgentService.list(rkAgentQueryWrapper);
            if (CollectionUtil.isNotEmpty(agentList)) {
                List<String> agentParentIdList = agentList.stream().map(RkAgentEntity::getParentId).distinct().collect(Collectors.toList());
                rkAgentManagerQueryWrapper.lambda().in(RkAgentManagerEntity::getId,agentParentIdList);
            } else {
                rkAgentManagerQueryWrapper.apply("1 = 0");
            }
        }
        if (AllIdList.size() > 0) {
            rkAgentManagerQueryWrapper.lambda().in(RkAgentManagerEntity::getId, AllIdList);
        }
        //排序
        if (StringUtils.isEmpty(rkAgentManagerPagination.getSidx())) {
            rkAgentManagerQueryWrapper.lambda().orderByDesc(RkAgentManagerEntity::getCreatorTime);
        } else {
            try {
                String sidx = rkAgentManagerPagination.getSidx();
                RkAgentManagerEntity rkAgentManagerEntity = new RkAgentManagerEntity();
                Field declaredField = rkAgentManagerEntity.getClass().getDeclaredField(sidx);
                //设置对象的访问权限，保证对private的属性的访问
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkAgentManagerQueryWrapper = "asc".equals(rkAgentManagerPagination.getSort().toLowerCase()) ? rkAgentManagerQueryWrapper.orderByAsc(value) : rkAgentManagerQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkAgentManagerQueryWrapper.lambda().orderByDesc(RkAgentManagerEntity::getCreatorTime);
            }
        }
        //dataType为0则查询分页数据，其他则查询全部列表数据
        if("0".equals(dataType)){
            if ((total > 0 && AllIdList.size() > 0) || total == 0) {
                Page<RkAgentManagerEntity> page = new Page<>(rkAgentManagerPagination.getCurrentPage(), rkAgentManagerPagination.getPageSize());
                IPage<RkAgentManagerEntity> userIPage = this.page(page, rkAgentManagerQueryWrapper);
                return rkAgentManagerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkAgentManagerEntity> list = new ArrayList<>();
                return rkAgentManagerPagination.setData(list, list.size());
            }
        }else{
            // The unpaged branch ignores currentPage and pageSize, and the form gets no total from
            // setData.
            return this.list(rkAgentManagerQueryWrapper);
        }
    }

    @Override
    public RkAgentManagerEntity getInfo(String id) {
        QueryWrapper<RkAgentManagerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentManagerEntity::getId, id);
        // Returns null when no row has this id.
        return this.getOne(queryWrapper);
    }

    @Override
    @DSTransactional
    public void create(RkAgentManagerCrForm rkAgentManagerCrForm) {
        // Each create gets a fresh uuId as its primary key, overriding anything the form could
        // carry.
        String mainId = RandomUtil.uuId();
        //生成创建时间
        rkAgentManagerCrForm.setCreatorTime(DateUtil.getNow());
        //主表赋值
        RkAgentManagerEntity entity = JsonUtil.getJsonToBean(rkAgentManagerCrForm, RkAgentManagerEntity.class);
        // The creator time was set on the form before the JSON conversion, so it reaches the
        // entity through the copy.
        entity.setId(mainId);
        this.save(entity);
    }

    @Override
    @DSTransactional
    public void update(String id, RkAgentManagerUpForm rkAgentManagerUpForm) {
        userProvider.get();
        //根据id确定是否存在
        RkAgentManagerEntity entity = getInfo(id);

        // An unknown id is ignored without error, so nothing is inserted by an update.
        if( entity!=null ){
            RkAgentManagerEntity subentity = JsonUtil.getJsonToBean( rkAgentManagerUpForm,RkAgentManagerEntity.class);
            subentity.setId( id );
            // The new entity is built only from the form plus the path id, rather than by merging
            // into the loaded row.
            this.updateById(subentity);
        }
    }

    @Override
    @DSTransactional
    public void delete(RkAgentManagerEntity entity) {
        // A null entity is a no-op; otherwise the row is removed by its id alone.
        if( entity!=null ){
            this.removeById(entity.getId());
        }
    }


    @Override
    public RkAgentManagerEntity saveOrUpdateData(RkAgentEntity rkAgentEntity) {
        //判断信保管理是否存在
        QueryWrapper<RkAgentManagerEntity> queryWrapper = new QueryWrapper<>();
        // The agent's name must be non-null, since it is trimmed. A manager matches on the trimmed
        // name, or on the trimmed social credit code when the agent has one.
        queryWrapper.lambda().eq(RkAgentManagerEntity::getName,rkAgentEntity.getName().trim());
        if(StrUtil.isNotEmpty(rkAgentEntity.getSocialCreditCode()) ){
            // With the OR, a name match and a code match can be different rows. The list order
            // then decides which one is updated.
            queryWrapper.lambda().or().eq(RkAgentManagerEntity::getSocialCreditCode,rkAgentEntity.getSocialCreditCode().trim());
        }
        List<RkAgentManagerEntity> rkAgentManagerList = this.list(queryWrapper);
        if(CollectionUtil.isNotEmpty(rkAgentManagerList)){
            // Only the first match is updated. Each following field is copied only when the
            // agent's value is non-empty, so blanks never erase stored data.
            RkAgentManagerEntity oldOne = rkAgentManagerList.get(0);
            //如果有传入相关字段,有就修改
            if(StrUtil.isNotEmpty(rkAgentEntity.getBusinessScope())){
                oldOne.setBusinessScope(rkAgentEntity.getBusinessScope());
            }
            if(StrUtil.isNotEmpty(rkAgentEntity.getEnterpriseScale())){
                oldOne.setEnterpriseScale(rkAgentEntity.getEnterpriseScale());
            }
            if(StrUtil.isNotEmpty(rkAgentEntity.getInsuranceCoverage())){
                oldOne.setInsuranceCoverage(rkAgentEntity.getInsuranceCoverage());
            }
            if(StrUtil.isNotEmpty(rkAgentEntity.getAddress())){
                oldOne.setAddress(rkAgentEntity.getAddress());
            }
            if(StrUtil.isNotEmpty(rkAgentEntity.getLegalRepresentative())){
                oldOne.setLegalRepresentative(rkAgentEntity.getLegalRepresentative());
            }
            if(ObjectUtil.isNotEmpty(rkAgentEntity.getRegisteredCapital())){
                oldOne.setRegisteredCapital(rkAgentEntity.getRegisteredCapital());
            }
            if(ObjectUtil.isNotEmpty(rkAgentEntity.getPaidFunds())){
                oldOne.setPaidFunds(rkAgentEntity.getPaidFunds());
            }
            if(ObjectUtil.isNotEmpty(rkAgentEntity.getBusinessSituation())){
                oldOne.setBusinessSituation(rkAgentEntity.getBusinessSituation());
            }
            // An existing social credit code is never overwritten. It is filled in only when the
            // manager has none yet.
            if(ObjectUtil.isEmpty(oldOne.getSocialCreditCode()) && StrUtil.isNotEmpty(rkAgentEntity.getSocialCreditCode()) ){
                oldOne.setSocialCreditCode(rkAgentEntity.getSocialCreditCode());
            }
            this.updateById(oldOne);
            // This is the same object as oldOne, so the caller gets the manager with the merged
            // fields.
            return rkAgentManagerList.get(0);
        }else{
            //新增信保管理
            RkAgentManagerEntity newOne = JsonUtil.getJsonToBean(rkAgentEntity, RkAgentManagerEntity.class);
            // When nothing matched, the new manager copies the agent's matching properties through
            // JSON, plus the current time as its creator time.
            newOne.setCreatorTime(DateUtil.getNowDate());
            this.save(newOne);
            return newOne;
        }
    }

    @Override
    public boolean checkExistName(String name) {
        QueryWrapper<RkAgentManagerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentManagerEntity::getName,name);
        // This is true when at least one manager has exactly this name. The match is exact, unlike
        // the LIKE search in getList.
        return !CollectionUtil.isEmpty(this.list(queryWrapper));
    }

    @Override
    public boolean checkExistName(String name, String id) {
        QueryWrapper<RkAgentManagerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkAgentManagerEntity::getName,name);
        //id不为空,则需要加入id判断条件
        if(StrUtil.isNotEmpty(id)){
            // Leaving out the record's own id lets an edit keep its current name. With an empty
            // id, this works like the one-argument check.
            queryWrapper.lambda().ne(RkAgentManagerEntity::getId,id);
        }
        return !CollectionUtil.isEmpty(this.list(queryWrapper));
    }



}
