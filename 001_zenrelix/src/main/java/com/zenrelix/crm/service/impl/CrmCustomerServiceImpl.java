/*
 * Serves customer records over MyBatis-Plus. All list endpoints share getQueryWrapper, which turns
 * the pagination filters, the customers followed by a user or by the user's subordinates, and a
 * sort field into one wrapper. It returns null when no row can match, and each caller turns that
 * null into an empty result. Other methods build import previews and unsaved import entities,
 * number system codes from region ids, and soft-reject customers through the delete mark. Location
 * work covers geocoding names, converting GCJ-02 to WGS-84 and sorting by distance. Addresses are
 * stored as JSON arrays of region ids, so address filters match on JSON text prefixes or on quoted
 * ids.
 */
package com.zenrelix.crm.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.util.CoordinateUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.pinyin.PinyinUtil;

import com.alibaba.fastjson.JSON;
import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.core.toolkit.Wrappers;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.github.pagehelper.PageHelper;
import com.github.pagehelper.PageInfo;
import com.zenrelix.common.base.DeleteMarkEnum;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.crm.entity.CrmCustomerContactsEntity;
import com.zenrelix.crm.entity.CrmCustomerEntity;
import com.zenrelix.crm.entity.CrmCustomerOpportunityEntity;
import com.zenrelix.crm.entity.CrmCustomerUserRelationEntity;
import com.zenrelix.crm.mapper.CrmCustomerMapper;
import com.zenrelix.crm.model.crmcustomer.CrmCustomerPagination;
import com.zenrelix.crm.model.crmcustomer.CustomerExportVO;
import com.zenrelix.crm.service.CrmCustomerContactsService;
import com.zenrelix.crm.service.CrmCustomerOpportunityService;
import com.zenrelix.crm.service.CrmCustomerService;
import com.zenrelix.crm.service.CrmCustomerUserRelationService;
import com.zenrelix.crm.util.CrmCustomerEnableMarkEnum;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.utils.AMapUtils;
import com.zenrelix.workflow.engine.annotation.FlowCallBackMethod;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 客户信息
 */
@Service
public class CrmCustomerServiceImpl extends ServiceImpl<CrmCustomerMapper, CrmCustomerEntity> implements CrmCustomerService {

    @Autowired
    private UserProvider userProvider;
    @Autowired
    private AuthorizeService authorizeService;
    @Autowired
    private CrmCustomerContactsService crmCustomerContactsService;
    @Autowired
    private CrmCustomerOpportunityService crmCustomerOpportunityService;
    @Autowired
    private CrmCustomerUserRelationService crmCustomerUserRelationService;
    /**
     * Geocoding client; updateLongLatQuery reads its getGeocode answer as "longitude,latitude"
     * text, or blank when nothing is found.
     */
    @Autowired
    private AMapUtils aMapUtils;

    /**
     * 导入列（与导入行字段同序）
     */
    private static final String[][] IMPORT_COLUMNS = {{"code", "客户编号"}, {"name", "客户名称"}, {"alias", "客户别名"},
            {"conduct", "跟进状态"}, {"grade", "客户等级"}, {"type", "客户类型"}, {"address", "详细地址"}};

    @Override
    public List<CrmCustomerEntity> getList(CrmCustomerPagination crmCustomerPagination) {
        QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = this.getQueryWrapper(crmCustomerPagination);
        // A null wrapper means no row can match, so an empty page with total 0 is returned without
        // querying the database.
        if (crmCustomerQueryWrapper == null) {
            List<CrmCustomerEntity> list = new ArrayList<>();
            return crmCustomerPagination.setData(list, list.size());
        }
        Page<CrmCustomerEntity> crmCustomerEntityPage = new Page<>(crmCustomerPagination.getCurrentPage(), crmCustomerPagination.getPageSize());
        // page() runs a count plus the limited select for the requested page, and setData receives
        // those records with the overall total.
        IPage<CrmCustomerEntity> userIPage = this.page(crmCustomerEntityPage, crmCustomerQueryWrapper);
        return crmCustomerPagination.setData(userIPage.getRecords(), userIPage.getTotal());
    }

    /**
     * 移动端列表：与getList同样的条件，经mapper的SQL分页查询
     */
    @Override
    public List<CrmCustomerEntity> getListBySql(CrmCustomerPagination crmCustomerPagination) {
        QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = this.getQueryWrapper(crmCustomerPagination);
        if (crmCustomerQueryWrapper == null) {
            List<CrmCustomerEntity> list = new ArrayList<>();
            return crmCustomerPagination.setData(list, list.size());
        }
        // PageHelper applies to the next query run on this thread, so startPage must stay directly
        // before the mapper call. The long page values are narrowed to int here.
        PageHelper.startPage((int) crmCustomerPagination.getCurrentPage(), (int) crmCustomerPagination.getPageSize());
        List<CrmCustomerEntity> list = this.baseMapper.getListBySql(crmCustomerPagination, crmCustomerQueryWrapper);
        // PageInfo takes the total that PageHelper collected for that mapper query.
        PageInfo<CrmCustomerEntity> pageInfo = new PageInfo<>(list);
        return crmCustomerPagination.setData(pageInfo.getList(), pageInfo.getTotal());
    }

    @Override
    public List<CrmCustomerEntity> getTypeList(CrmCustomerPagination crmCustomerPagination, String dataType) {
        // 0-导出当前页，其余导出全部
        if ("0".equals(dataType)) {
            return this.getList(crmCustomerPagination);
        }
        // The export-all path uses the same filters and sort without paging; a null wrapper yields
        // an empty list.
        QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = this.getQueryWrapper(crmCustomerPagination);
        if (crmCustomerQueryWrapper == null) {
            return new ArrayList<>();
        }
        return this.list(crmCustomerQueryWrapper);
    }

    /**
     * 列表查询条件，无数据权限时返回null
     */
    private QueryWrapper<CrmCustomerEntity> getQueryWrapper(CrmCustomerPagination crmCustomerPagination) {
        // The current user is read once and reused below for the subordinate filter.
        UserInfo userInfo = userProvider.get();
        QueryWrapper<CrmCustomerEntity> crmCustomerQueryWrapper = new QueryWrapper<>();
        //数据权限
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if (((isPc && pcPermission) || (!isPc && appPermission)) && !userInfo.getIsAdministrator()) {
            Object crmCustomerObj = authorizeService.getCondition(new AuthorizeConditionModel(crmCustomerQueryWrapper, crmCustomerPagination.getMenuId(), "crmCustomer"));
            if (ObjectUtil.isEmpty(crmCustomerObj)) {
                return null;
            }
            crmCustomerQueryWrapper = (QueryWrapper<CrmCustomerEntity>) crmCustomerObj;
        }
        //已驳回（删除标记）的客户不显示
        crmCustomerQueryWrapper.lambda().and(w -> w.isNull(CrmCustomerEntity::getDeleteMark).or().ne(CrmCustomerEntity::getDeleteMark, DeleteMarkEnum.DELETED.getCode()));
        //关键字（客户名称、别名、系统编码、拼音）
        if (StringUtils.isNotEmpty(crmCustomerPagination.getKeyword())) {
            String keyword = crmCustomerPagination.getKeyword();
            // Wrapping the OR chain in and() puts it in parentheses, so the keyword alternatives
            // cannot loosen the AND filters around them. A row matches if any of name, alias,
            // alias query, system code or pinyin contains the keyword.
            crmCustomerQueryWrapper.lambda().and(w -> w.like(CrmCustomerEntity::getName, keyword).or()
                    .like(CrmCustomerEntity::getAlias, keyword).or()
                    .like(CrmCustomerEntity::getAliasQuery, keyword).or()
                    .like(CrmCustomerEntity::getSystemCode, keyword).or()
                    .like(CrmCustomerEntity::getPinyin, keyword));
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getName())) {
            // Name, code and system code are contains-matches, while conduct, grade and type below
            // are exact matches.
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getName, crmCustomerPagination.getName());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getCode())) {
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getCode, crmCustomerPagination.getCode());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getSystemCode())) {
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getSystemCode, crmCustomerPagination.getSystemCode());
        }
        //地址（省市区前缀）
        if (CollectionUtil.isNotEmpty(crmCustomerPagination.getAddress())) {
            // The region list becomes the open JSON prefix from handleAddress, so choosing a
            // province also matches every city and district under it.
            crmCustomerQueryWrapper.lambda().likeRight(CrmCustomerEntity::getAddress, this.handleAddress(crmCustomerPagination.getAddress()));
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getConduct())) {
            crmCustomerQueryWrapper.lambda().eq(CrmCustomerEntity::getConduct, crmCustomerPagination.getConduct());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getGrade())) {
            crmCustomerQueryWrapper.lambda().eq(CrmCustomerEntity::getGrade, crmCustomerPagination.getGrade());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getType())) {
            crmCustomerQueryWrapper.lambda().eq(CrmCustomerEntity::getType, crmCustomerPagination.getType());
        }
        //客户类型：company/lead/resource
        if (StringUtils.isNotEmpty(crmCustomerPagination.getEnabledMark())) {
            crmCustomerQueryWrapper.lambda().eq(CrmCustomerEntity::getEnabledMark, crmCustomerPagination.getEnabledMark());
        }
        //不显示资源池客户
        if (StringUtils.isNotEmpty(crmCustomerPagination.getHideResourceCustomer())) {
            // In SQL, a not-equal test also drops rows whose enabledMark is null, not only the
            // resource-pool customers.
            crmCustomerQueryWrapper.lambda().ne(CrmCustomerEntity::getEnabledMark, CrmCustomerEnableMarkEnum.RESOURCE_CUSTOMER.getEnableMark());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getCreatorUserId())) {
            crmCustomerQueryWrapper.lambda().eq(CrmCustomerEntity::getCreatorUserId, crmCustomerPagination.getCreatorUserId());
        }
        if (StringUtils.isNotEmpty(crmCustomerPagination.getCollaboratorId())) {
            // Collaborator ids are matched as a substring of the stored collaborator value.
            crmCustomerQueryWrapper.lambda().like(CrmCustomerEntity::getCollaboratorId, crmCustomerPagination.getCollaboratorId());
        }
        //某人关注的客户
        if (StringUtils.isNotEmpty(crmCustomerPagination.getShowAttentionUserId())) {
            // If the user follows no customers, null is returned so the caller answers with an
            // empty result.
            List<String> idList = this.getAttentionCustomerIds(CollectionUtil.list(false, crmCustomerPagination.getShowAttentionUserId()));
            if (CollectionUtil.isEmpty(idList)) {
                return null;
            }
            crmCustomerQueryWrapper.lambda().in(CrmCustomerEntity::getId, idList);
        }
        //下属关注的客户（指定下属时只取该下属）
        if (StringUtils.isNotEmpty(crmCustomerPagination.getSuboId())) {
            // The subordinate ids are copied into a new list, so the user's own list is never
            // altered. For example, with subordinates [u1,u2], suboId u2 narrows the list to [u2],
            // while suboId u9, which is not a subordinate, keeps [u1,u2].
            List<String> suboIds = userInfo.getSubordinateIds() == null ? new ArrayList<>() : new ArrayList<>(userInfo.getSubordinateIds());
            if (suboIds.contains(crmCustomerPagination.getSuboId())) {
                suboIds = CollectionUtil.list(false, crmCustomerPagination.getSuboId());
            }
            List<String> idList = this.getAttentionCustomerIds(suboIds);
            if (CollectionUtil.isEmpty(idList)) {
                return null;
            }
            crmCustomerQueryWrapper.lambda().in(CrmCustomerEntity::getId, idList);
        }
        //排序
        if (StringUtils.isEmpty(crmCustomerPagination.getSidx())) {
            crmCustomerQueryWrapper.lambda().orderByDesc(CrmCustomerEntity::getCreatorTime);
        } else {
            try {
                // sidx must be an entity field name, and the column comes from that field's
                // @TableField value. An unknown name, or a field without the annotation, falls
                // back to newest first.
                Field declaredField = CrmCustomerEntity.class.getDeclaredField(crmCustomerPagination.getSidx());
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(crmCustomerPagination.getSidx());
                }
                String sidx = tableField.value();
                // Only "asc", in any letter case, sorts ascending; every other sort value sorts
                // descending.
                crmCustomerQueryWrapper = "asc".equals(crmCustomerPagination.getSort().toLowerCase()) ? crmCustomerQueryWrapper.orderByAsc(sidx) : crmCustomerQueryWrapper.orderByDesc(sidx);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                crmCustomerQueryWrapper.lambda().orderByDesc(CrmCustomerEntity::getCreatorTime);
            }
        }
        return crmCustomerQueryWrapper;
    }

    /**
     * 用户关注的客户id
     */
    private List<String> getAttentionCustomerIds(List<String> userIds) {
        // Empty input skips the relation query and yields no ids.
        if (CollectionUtil.isEmpty(userIds)) {
            return new ArrayList<>();
        }
        List<CrmCustomerUserRelationEntity> list = crmCustomerUserRelationService.list(Wrappers.<CrmCustomerUserRelationEntity>lambdaQuery().in(CrmCustomerUserRelationEntity::getUserId, userIds));
        // distinct is needed because several users can follow the same customer, which would
        // otherwise repeat its id in the in() list.
        return list.stream().map(CrmCustomerUserRelationEntity::getCustomerId).distinct().collect(Collectors.toList());
    }

    @Override
    public List<CrmCustomerEntity> getInfoByCustomerName(String customerName) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getName, customerName);
        return this.list(queryWrapper);
    }

    @Override
    public CrmCustomerEntity getInfo(String id) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    /**
     * 无联系人（同getContactByCustomeId）、无商机时可删除，返回true
     */
    @Override
    public boolean judgeCorrelativeData(String id) {
        // Contacts are counted through getContactByCustomeId, so blocked contacts do not prevent
        // deletion; opportunities are all counted. The method returns true only when both counts
        // are zero.
        long contacts = this.getContactByCustomeId(id).size();
        long opportunities = crmCustomerOpportunityService.count(Wrappers.<CrmCustomerOpportunityEntity>lambdaQuery().eq(CrmCustomerOpportunityEntity::getCustomerId, id));
        return contacts == 0 && opportunities == 0;
    }

    @Override
    public void delete(CrmCustomerEntity entity) {
        // A null entity is ignored. This path removes the row by id, unlike updateReject, which
        // only sets the delete mark.
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    @Override
    public void create(CrmCustomerEntity entity) {
        // An id supplied by the caller is kept, and only a blank id gets a fresh UUID.
        if (StringUtils.isEmpty(entity.getId())) {
            entity.setId(RandomUtil.uuId());
        }
        this.save(entity);
    }

    @Override
    public boolean update(String id, CrmCustomerEntity entity) {
        // The path id overrides any id in the body, so the row updated is always the one named by
        // id.
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * 定时任务：别名的拼音首字母写入别名查询
     */
    @Override
    public boolean updateAliasQuery() {
        // 整行取出再更新：ADDRESS_FLAG 总会被写入，部分字段的实体会把它清空
        List<CrmCustomerEntity> list = this.list(Wrappers.<CrmCustomerEntity>lambdaQuery()
                .isNotNull(CrmCustomerEntity::getAlias).ne(CrmCustomerEntity::getAlias, ""));
        for (CrmCustomerEntity customer : list) {
            // This takes the first letters with an empty separator and upper-cases them; an alias
            // whose syllables start with b, j, x and h becomes BJXH.
            customer.setAliasQuery(PinyinUtil.getFirstLetter(customer.getAlias(), "").toUpperCase());
        }
        // An empty list counts as success and makes no batch call.
        return list.isEmpty() || this.updateBatchById(list);
    }

    /**
     * 没有经纬度的客户按名称解析经纬度
     */
    @Override
    public void updateLongLatQuery(String accountId) {
        // Only rows with a null or empty longitude are selected, so customers that already have
        // coordinates are never sent to the geocoder.
        List<CrmCustomerEntity> list = this.list(Wrappers.<CrmCustomerEntity>lambdaQuery()
                .and(w -> w.isNull(CrmCustomerEntity::getAddressLongitude).or().eq(CrmCustomerEntity::getAddressLongitude, "")));
        List<CrmCustomerEntity> updateList = new ArrayList<>();
        for (CrmCustomerEntity customer : list) {
            // The customer name, not the address, is the geocoding query. A blank answer skips
            // that customer, which stays selectable on the next run.
            String geocode = aMapUtils.getGeocode(customer.getName());
            if (StrUtil.isBlank(geocode)) {
                continue;
            }
            // The part before the comma is taken as longitude and the part after it as latitude.
            String[] split = geocode.split(",");
            customer.setAddressLongitude(split[0]);
            customer.setAddressLatitude(split[1]);
            updateList.add(customer);
        }
        if (!updateList.isEmpty()) {
            this.updateBatchById(updateList);
        }
    }

    @Override
    public List<CrmCustomerContactsEntity> getContactByCustomeId(String id) {
        QueryWrapper<CrmCustomerContactsEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getCustomerId, id);
        // Only contacts whose isBlock equals the not-deleted code are returned.
        queryWrapper.lambda().eq(CrmCustomerContactsEntity::getIsBlock, DeleteMarkEnum.NOT_DELETE.getCode());
        return crmCustomerContactsService.list(queryWrapper);
    }

    /**
     * 客户流程回调：客户类型（公司/潜在/资源池）存于enabledMark，流程状态不改写它
     */
    @Override
    @FlowCallBackMethod(fullName = "客户信息", description = "crmCustomerFlowCallBackMethod")
    public boolean updateEnableMarkById(String id, Integer enabledMark, FlowModel flowModel) {
        // Succeeds only if a customer with this id exists; no column is written.
        return this.getById(id) != null;
    }

    @Override
    public CrmCustomerEntity getInfoByFullName(String fullName) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getName, fullName);
        // Passing false tells getOne not to throw when several customers share the name; one of
        // them is returned, or null when there is none.
        return this.getOne(queryWrapper, false);
    }

    @Override
    public List<CrmCustomerEntity> getInfoByCode(String enCode) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getCode, enCode);
        return this.list(queryWrapper);
    }

    /**
     * 同名客户的名称
     */
    @Override
    public List<String> getInfoByName(String name) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        // Only the name column is selected, so the result has one entry per matching row,
        // duplicates included, and is empty when the name is unused.
        queryWrapper.lambda().select(CrmCustomerEntity::getName).eq(CrmCustomerEntity::getName, name);
        return this.list(queryWrapper).stream().map(CrmCustomerEntity::getName).collect(Collectors.toList());
    }

    /**
     * 编码已存在返回replication，否则failed
     */
    @Override
    public String judgeUnique(String enCode) {
        return this.getInfoByCode(enCode).size() > 0 ? "replication" : "failed";
    }

    @Override
    public Map<String, Object> importPreview(List<CustomerExportVO> dataList) {
        List<Map<String, Object>> dataRow = new ArrayList<>();
        for (CustomerExportVO importVO : dataList) {
            // Each import row is converted to a Map with JsonUtil and placed in the dataRow list.
            dataRow.add(JsonUtil.getJsonToBean(importVO, Map.class));
        }
        List<Map<String, Object>> columns = new ArrayList<>();
        // Columns follow the declared order of IMPORT_COLUMNS. Each one carries ColumnName, the
        // field key, and Caption, the header text.
        for (String[] column : IMPORT_COLUMNS) {
            Map<String, Object> columnsMap = new HashMap<>();
            columnsMap.put("ColumnName", column[0]);
            columnsMap.put("Caption", column[1]);
            columns.add(columnsMap);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow", dataRow);
        map.put("columns", columns);
        return map;
    }

    /**
     * 导入行转为资源池客户（不保存，由调用方批量保存）
     */
    @Override
    public List<CrmCustomerEntity> importData(List<CustomerExportVO> dataList) {
        // The user and the time are read once, so every row of one import shares the same creator
        // and timestamp.
        String userId = userProvider.get().getUserId();
        Date now = DateUtil.getNowDate();
        List<CrmCustomerEntity> list = new ArrayList<>();
        for (CustomerExportVO importVO : dataList) {
            // Rows without a name are dropped, so the returned list can be shorter than the input.
            if (StringUtils.isEmpty(importVO.getName())) {
                continue;
            }
            CrmCustomerEntity entity = new CrmCustomerEntity();
            entity.setId(RandomUtil.uuId());
            entity.setCode(importVO.getCode());
            entity.setName(importVO.getName());
            entity.setAlias(importVO.getAlias());
            entity.setConduct(importVO.getConduct());
            entity.setGrade(importVO.getGrade());
            entity.setType(importVO.getType());
            // The import address goes into detailAddress and address stays unset, so region
            // filters that match on address do not see imported rows.
            entity.setDetailAddress(importVO.getAddress());
            // The pinyin initials of the name feed the keyword search in getQueryWrapper.
            entity.setPinyin(PinyinUtil.getFirstLetter(importVO.getName(), "").toUpperCase());
            entity.setEnabledMark(CrmCustomerEnableMarkEnum.RESOURCE_CUSTOMER.getEnableMark());
            entity.setCreatorUserId(userId);
            entity.setCreatorTime(now);
            list.add(entity);
        }
        return list;
    }

    /**
     * 系统编号：地址中4位的区划编码拼成前缀，取该前缀下最大编号加1，第6位后加“-”
     */
    @Override
    public String generateSystemCode(String address) {
        // Quotes and brackets are stripped from the JSON array, and only 4-character ids are kept.
        // For example, ["11","1101","110105"] gives the prefix 1101. With no 4-character id the
        // prefix is empty, and every customer's system code matches.
        String[] split = StrUtil.nullToEmpty(address).replace("\"", "").replace("[", "").replace("]", "").split(",");
        String collectAddr = Arrays.stream(split).filter(i -> i.length() == 4).collect(Collectors.joining());
        QueryWrapper<CrmCustomerEntity> customerQueryWrapper = new QueryWrapper<>();
        // Hyphens are removed and the text is multiplied by 1 so the database orders codes as
        // numbers, and the largest comes first. last() appends this raw SQL to the query.
        customerQueryWrapper.lambda().likeRight(CrmCustomerEntity::getSystemCode, collectAddr)
                .last("order by REPLACE(system_code,'-','')*1 desc limit 1");
        CrmCustomerEntity one = this.getOne(customerQueryWrapper);
        // 该前缀下还没有客户时从0001起编
        String code = one == null ? collectAddr + "0000" : one.getSystemCode().replace("-", "");
        // For example, prefix 1101 with no existing customer gives 11010000+1=11010001, shown as
        // 110100-01; if the top code is 110100-05, the next one is 110100-06. The hyphen goes
        // after the sixth digit whatever the prefix length, and a stored code with characters
        // other than digits and hyphens makes parseLong throw.
        StringBuilder systemCodeBuilder = new StringBuilder(String.valueOf(Long.parseLong(code) + 1));
        return systemCodeBuilder.length() > 6 ? systemCodeBuilder.insert(6, "-").toString() : systemCodeBuilder.toString();
    }

    /**
     * 按客户类型统计客户数
     */
    @Override
    public long getCustomerOppoTotal(String enabledMark) {
        return this.count(Wrappers.<CrmCustomerEntity>lambdaQuery().eq(CrmCustomerEntity::getEnabledMark, enabledMark));
    }

    /**
     * 区划id集合转为客户地址（JSON数组）的前缀，如 ["11","1101"
     */
    @Override
    public String handleAddress(List<String> address) {
        String json = JSON.toJSONString(address);
        // Dropping the closing bracket leaves an open prefix, so likeRight also matches deeper
        // levels such as ["11","1101","110105"]. An empty list gives "[", which every JSON-array
        // address starts with.
        return json.substring(0, json.length() - 1);
    }

    @Override
    public List<CrmCustomerEntity> getListByGradeAndCreateDate(String grade, List<Date> createDate) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        if (StringUtils.isNotEmpty(grade)) {
            queryWrapper.lambda().eq(CrmCustomerEntity::getGrade, grade);
        }
        if (CollectionUtil.isNotEmpty(createDate)) {
            // The range runs from the start of the first day to the end of the second, both
            // inclusive. With one date only the lower bound applies, and dates after the second
            // are ignored.
            queryWrapper.lambda().ge(CrmCustomerEntity::getCreatorTime, cn.hutool.core.date.DateUtil.beginOfDay(createDate.get(0)));
            if (createDate.size() > 1) {
                queryWrapper.lambda().le(CrmCustomerEntity::getCreatorTime, cn.hutool.core.date.DateUtil.endOfDay(createDate.get(1)));
            }
        }
        return this.list(queryWrapper);
    }

    /**
     * 驳回（重复）客户：打删除标记
     */
    @Override
    public boolean updateReject(String customerId) {
        // An unknown id returns false. Otherwise the row stays in place, and getQueryWrapper hides
        // it afterwards through the delete mark.
        CrmCustomerEntity entity = this.getById(customerId);
        if (entity == null) {
            return false;
        }
        entity.setDeleteMark(DeleteMarkEnum.DELETED.getCode());
        entity.setDeleteTime(DateUtil.getNowDate());
        entity.setDeleteUserId(userProvider.get().getUserId());
        return this.updateById(entity);
    }

    /**
     * 附近的公司客户：按省、市过滤，关键字匹配名称/别名，按与(lng,lat)的距离由近到远
     */
    @Override
    public List<CrmCustomerEntity> getListByCompanyAndProvAndCity(String provinceId, String cityId, String lng, String lat, String keyword) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = this.getNearbyWrapper(provinceId, cityId, keyword);
        // The company-customer condition is ANDed with the region and keyword conditions from
        // getNearbyWrapper.
        queryWrapper.lambda().eq(CrmCustomerEntity::getEnabledMark, CrmCustomerEnableMarkEnum.COMPANY_CUSTOMER.getEnableMark());
        return this.sortByDistance(this.list(queryWrapper), lng, lat);
    }

    /**
     * 轨迹判断用的客户：同上，不限客户类型，只取有经纬度的客户
     */
    @Override
    public List<CrmCustomerEntity> getListBylngAndLatTrajectory(String provinceId, String cityId, String lng, String lat, String keyword) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = this.getNearbyWrapper(provinceId, cityId, keyword);
        // Empty-string longitudes are excluded as well as nulls.
        queryWrapper.lambda().isNotNull(CrmCustomerEntity::getAddressLongitude).ne(CrmCustomerEntity::getAddressLongitude, "");
        return this.sortByDistance(this.list(queryWrapper), lng, lat);
    }

    private QueryWrapper<CrmCustomerEntity> getNearbyWrapper(String provinceId, String cityId, String keyword) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        if (StrUtil.isNotEmpty(provinceId)) {
            // Ids are wrapped in quotes so they match whole JSON elements: "11" finds
            // ["11","1101"] but not ["12","1101"].
            queryWrapper.lambda().like(CrmCustomerEntity::getAddress, "\"" + provinceId + "\"");
        }
        if (StrUtil.isNotEmpty(cityId)) {
            queryWrapper.lambda().like(CrmCustomerEntity::getAddress, "\"" + cityId + "\"");
        }
        if (StrUtil.isNotEmpty(keyword)) {
            queryWrapper.lambda().and(w -> w.like(CrmCustomerEntity::getName, keyword).or().like(CrmCustomerEntity::getAlias, keyword));
        }
        return queryWrapper;
    }

    /**
     * 计算距离（米）写入juli，无坐标的排在最后
     */
    private List<CrmCustomerEntity> sortByDistance(List<CrmCustomerEntity> list, String lng, String lat) {
        // Without a reference point, the list is returned in query order and juli is left unset.
        if (StrUtil.isEmpty(lng) || StrUtil.isEmpty(lat)) {
            return list;
        }
        double lng1 = Double.parseDouble(lng);
        double lat1 = Double.parseDouble(lat);
        Map<String, Double> distanceMap = new HashMap<>();
        for (CrmCustomerEntity entity : list) {
            // A customer missing either coordinate gets no map entry, so the null-last comparator
            // puts it at the end. List.sort is stable, so those customers keep their query order.
            if (StrUtil.isEmpty(entity.getAddressLongitude()) || StrUtil.isEmpty(entity.getAddressLatitude())) {
                continue;
            }
            // Coordinates are parsed from text, and a non-numeric value throws
            // NumberFormatException.
            double distance = getDistance(lng1, lat1, Double.parseDouble(entity.getAddressLongitude()), Double.parseDouble(entity.getAddressLatitude()));
            distanceMap.put(entity.getId(), distance);
            // juli holds whole metres as text; a distance of 111319.5 is stored as "111320".
            entity.setJuli(String.valueOf(Math.round(distance)));
        }
        list.sort(Comparator.comparing(e -> distanceMap.get(e.getId()), Comparator.nullsLast(Comparator.naturalOrder())));
        return list;
    }

    /**
     * 两点球面距离（米）
     */
    private static double getDistance(double lng1, double lat1, double lng2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lng1) - Math.toRadians(lng2);
        // This is the haversine formula on a sphere with the WGS-84 equatorial radius of 6378137
        // m. For example, one degree of latitude at equal longitude gives a≈0.017453 and
        // s≈0.017453, which is about 111319 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * 6378137.0;
    }

    /**
     * 地址在任一区划前缀下的客户
     */
    @Override
    public List<CrmCustomerEntity> getListByCustomerAddress(List<List<String>> addressList) {
        // Empty region lists are dropped first; if none remain, the result is empty and no query
        // runs.
        List<List<String>> list = addressList.stream().filter(CollectionUtil::isNotEmpty).collect(Collectors.toList());
        if (list.isEmpty()) {
            return new ArrayList<>();
        }
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        // Each list adds an ORed prefix match inside one and() group, so a customer matches if its
        // address starts with any of the prefixes.
        queryWrapper.lambda().and(w -> list.forEach(address -> w.or().likeRight(CrmCustomerEntity::getAddress, this.handleAddress(address))));
        return this.list(queryWrapper);
    }

    /**
     * 按区域查询客户，region为区划id
     */
    @Override
    public List<CrmCustomerEntity> getListByRegion(String region) {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        // The quoted id may match at any level of the address, so a province id finds every
        // customer within that province.
        queryWrapper.lambda().like(CrmCustomerEntity::getAddress, "\"" + region + "\"");
        return this.list(queryWrapper);
    }

    /**
     * 客户经纬度由高德（GCJ-02）转为WGS-84，与定位、天地图逆地址解析一致
     */
    @Override
    public void CoordinateTransform() {
        // Only rows with both coordinates non-empty are converted. Each call converts all of them
        // again, so the stored values change on every run.
        List<CrmCustomerEntity> list = this.list(Wrappers.<CrmCustomerEntity>lambdaQuery()
                .isNotNull(CrmCustomerEntity::getAddressLongitude).ne(CrmCustomerEntity::getAddressLongitude, "")
                .isNotNull(CrmCustomerEntity::getAddressLatitude).ne(CrmCustomerEntity::getAddressLatitude, ""));
        for (CrmCustomerEntity customer : list) {
            // Hutool's gcj02ToWgs84 takes longitude first, then latitude.
            CoordinateUtil.Coordinate coordinate = CoordinateUtil.gcj02ToWgs84(Double.parseDouble(customer.getAddressLongitude()), Double.parseDouble(customer.getAddressLatitude()));
            customer.setAddressLongitude(String.valueOf(coordinate.getLng()));
            customer.setAddressLatitude(String.valueOf(coordinate.getLat()));
        }
        if (!list.isEmpty()) {
            this.updateBatchById(list);
        }
    }

    @Override
    public List<CrmCustomerEntity> getCompanyCustomer() {
        QueryWrapper<CrmCustomerEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(CrmCustomerEntity::getEnabledMark, CrmCustomerEnableMarkEnum.COMPANY_CUSTOMER.getEnableMark());
        return this.list(queryWrapper);
    }
}
