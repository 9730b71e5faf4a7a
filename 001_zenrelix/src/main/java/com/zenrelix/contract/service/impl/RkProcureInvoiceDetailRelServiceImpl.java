/*
 * Serves the invoice detail rows behind RkProcureInvoiceDetailRelService on top of MyBatis-Plus
 * ServiceImpl, with filtered paged listing, lookup by ID or invoice ID, create, update, delete and
 * a validation pass over imported spreadsheet rows. getList narrows the detail query in stages:
 * first a permission wrapper for non-administrators, then conditions on the detail table itself,
 * then sets of parent IDs looked up through RkProcureManageService and
 * RkProcureInvoiceManageService, which end in an IN clause on invoiceId. A stage that finds no
 * parent rows returns an empty list at once. Both list methods sort by mapping a request field
 * name to its column through the entity's TableField annotation.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkProcureInvoiceDetailRelEntity;
import com.zenrelix.contract.entity.RkProcureInvoiceManageEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.mapper.RkProcureInvoiceDetailRelMapper;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportReturnVO;
import com.zenrelix.contract.model.rkprocureinvoice.RkProcureInvoiceImportVO;
import com.zenrelix.contract.model.rkprocureinvoicedetailrel.RkProcureInvoiceDetailRelPagination;
import com.zenrelix.contract.service.RkProcureInvoiceDetailRelService;
import com.zenrelix.contract.service.RkProcureInvoiceManageService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.github.pagehelper.util.StringUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 销项发票关联明细
 *
 */
@Service
public class RkProcureInvoiceDetailRelServiceImpl extends ServiceImpl<RkProcureInvoiceDetailRelMapper, RkProcureInvoiceDetailRelEntity> implements RkProcureInvoiceDetailRelService {

    /**
     * Supplies the current user: its administrator flag in the list methods and its organize ID in
     * importData.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Turns a menu ID and table name into a data-permission query wrapper for non-administrators
     * in the list methods.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Gives the dictionary entries of a type, which importData uses to turn display names such as
     * a tax rate into stored IDs.
     */
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Resolves a dictionary type by its encode so that its ID can be passed to
     * dictionaryDataService.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;

    /**
     * Queried by getList to turn invoice-header filters (code, bill number, date, procure IDs)
     * into invoice IDs.
     */
    @Autowired
    private RkProcureInvoiceManageService rkProcureInvoiceService;

    /**
     * Queried by getList to turn procure filters (code, name, supplier) into procure IDs.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;



    /**
     * Builds one query on the detail table from the pagination filters and returns a page of
     * matches; filters on the procure and invoice header tables are resolved first into invoice ID
     * sets and joined as IN clauses.
     */
    @Override
    public List<RkProcureInvoiceDetailRelEntity> getList(RkProcureInvoiceDetailRelPagination rkProcureInvoiceDetailRelPagination) {
        //用户
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        // 根据多表条件搜索后，关联的 单据id 集合
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkProcureInvoiceDetailRelNum = 0;
        // rkProcureNum and rkProcureInvoiceNum count how many filters were set on the procure and
        // invoice header tables; a count above zero triggers the matching lookup further down.
        int rkProcureNum = 0;
        int rkProcureInvoiceNum = 0;

        // 本表的参数 条件构造器
        QueryWrapper<RkProcureInvoiceDetailRelEntity> rkProcureInvoiceDetailRelQueryWrapper = new QueryWrapper<>();
        // 关联表的参数 条件构造器
        // 进货单 表条件
        QueryWrapper<RkProcureManageEntity> rkProcureManageEntityQueryWrapper = new QueryWrapper<>();
        // 进货发票主表 条件
        QueryWrapper<RkProcureInvoiceManageEntity> rkProcureInvoiceEntityQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = true;
        boolean appPermission = false;
        // The request counts as coming from the PC client only when the jsbos-origin header equals
        // "pc" exactly.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission){
            if(!userProvider.get().getIsAdministrator()){
                // For a non-administrator the wrapper built so far goes to getCondition along with
                // the menu ID and table name, and whatever comes back replaces it; an empty result
                // ends the search with an empty list, so that user gets no rows.
                Object rkProcureInvoiceDetailRelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceDetailRelQueryWrapper, rkProcureInvoiceDetailRelPagination.getMenuId(), "rk_procure_invoice_detail_rel"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceDetailRelObj)) {
                    return new ArrayList<>();
                }
                rkProcureInvoiceDetailRelQueryWrapper = (QueryWrapper<RkProcureInvoiceDetailRelEntity>) rkProcureInvoiceDetailRelObj;
                rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            }
        }

        if(!isPc && appPermission){
            if(!userProvider.get().getIsAdministrator()){
                Object rkProcureInvoiceDetailRelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceDetailRelQueryWrapper, rkProcureInvoiceDetailRelPagination.getMenuId(), "rk_procure_invoice_detail_rel"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceDetailRelObj)) {
                    return new ArrayList<>();
                }
                rkProcureInvoiceDetailRelQueryWrapper = (QueryWrapper<RkProcureInvoiceDetailRelEntity>) rkProcureInvoiceDetailRelObj;
                rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            }
        }
        //查询明细（显示待审核或者未进库的数据）
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getSearchType()) &&
                ObjectUtil.equals(rkProcureInvoiceDetailRelPagination.getSearchType(), "1")) {
            rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            List<String> notInList = new ArrayList<>();
            notInList.add("1");
            notInList.add("2");
            notInList.add("4");
            // The null check and the NOT IN (1, 2, 4) are wrapped in and(...) so that their OR
            // stays inside brackets; without the grouping, a null status would match regardless of
            // the other conditions ANDed onto this wrapper.
            rkProcureInvoiceDetailRelQueryWrapper.lambda().and(
                    t->t.isNull(RkProcureInvoiceDetailRelEntity::getWarehouseWaitingFlowStatus).or().notIn(RkProcureInvoiceDetailRelEntity::getWarehouseWaitingFlowStatus, notInList)
            );
        }

        // 销项发票ID
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getInvoiceId())) {
            rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            // LIKE, so a partial invoice ID also matches, unlike listByInvoiceId, which needs an
            // exact value.
            rkProcureInvoiceDetailRelQueryWrapper.lambda().like(RkProcureInvoiceDetailRelEntity::getInvoiceId, rkProcureInvoiceDetailRelPagination.getInvoiceId());
        }

        //税率过滤（13%）
        if(ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getInvoiceTax()) && StrUtil.equals(rkProcureInvoiceDetailRelPagination.getInvoiceTax(), "13")){
            rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            // Only the request value "13" turns this filter on, and it then accepts either of two
            // stored tax values, the text "13%" or the long literal; any other request value adds
            // no tax condition.
            rkProcureInvoiceDetailRelQueryWrapper.lambda().and(t->t.eq(RkProcureInvoiceDetailRelEntity::getInvoiceTax, "13%").or().eq(RkProcureInvoiceDetailRelEntity::getInvoiceTax, "4430229696193578291"));
        }

        // 进货单编号
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getProcureCode())) {
            // Each procure-table filter uses LIKE and bumps rkProcureNum, so for instance a
            // partial supplier name alone is enough to start the procure lookup.
            rkProcureNum = rkProcureNum + 1;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureCode, rkProcureInvoiceDetailRelPagination.getProcureCode());
        }
        // 进货单名称
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getProcureName())) {
            rkProcureNum = rkProcureNum + 1;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getProcureName, rkProcureInvoiceDetailRelPagination.getProcureName());
        }
        // 进货供应商
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getSupplierName())) {
            rkProcureNum = rkProcureNum + 1;
            rkProcureManageEntityQueryWrapper.lambda().like(RkProcureManageEntity::getSupplierName, rkProcureInvoiceDetailRelPagination.getSupplierName());
        }
        // 发票代码
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getInvoiceCode())) {
            // Invoice-header filters go into their own wrapper and only bump rkProcureInvoiceNum;
            // they reach the detail query only as the ID list built below.
            rkProcureInvoiceNum = rkProcureInvoiceNum + 1;
            rkProcureInvoiceEntityQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getInvoiceCode, rkProcureInvoiceDetailRelPagination.getInvoiceCode());
        }
        // 票据号码
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getBillNumber())) {
            rkProcureInvoiceNum = rkProcureInvoiceNum + 1;
            rkProcureInvoiceEntityQueryWrapper.lambda().like(RkProcureInvoiceManageEntity::getBillNumber, rkProcureInvoiceDetailRelPagination.getBillNumber());
        }

        // 开票日期
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getInvoiceDate())) {
            rkProcureInvoiceNum = rkProcureInvoiceNum + 1;
            List<String> InvoiceDateList = rkProcureInvoiceDetailRelPagination.getInvoiceDate();
            // The date range must hold at least two entries, each a millisecond timestamp as text;
            // a shorter list throws IndexOutOfBoundsException and non-numeric text throws
            // NumberFormatException.
            Long fir = Long.valueOf(InvoiceDateList.get(0));
            Long sec = Long.valueOf(InvoiceDateList.get(1));
            rkProcureInvoiceEntityQueryWrapper.lambda().ge(RkProcureInvoiceManageEntity::getInvoiceDate, new Date(fir));
            // The upper bound is the second timestamp formatted by DateUtil with " 23:59:59"
            // appended, so an invoice dated any time on that last day still matches, while the
            // lower bound is the first timestamp as given.
            rkProcureInvoiceEntityQueryWrapper.lambda().le(RkProcureInvoiceManageEntity::getInvoiceDate, DateUtil.stringToDate(DateUtil.daFormatYmd(sec) + " 23:59:59"));
        }
        if (rkProcureInvoiceNum > 0) {
            // Resolves the header filters into invoice IDs and limits details to them; if no
            // invoice matches, a new empty list is returned directly, without passing through the
            // pagination object's setData.
            List<RkProcureInvoiceManageEntity> rkProcureInvoiceList = rkProcureInvoiceService.list(rkProcureInvoiceEntityQueryWrapper);
            if (CollectionUtil.isNotEmpty(rkProcureInvoiceList)) {
                List<String> invoiceIdList = rkProcureInvoiceList.stream().map(RkProcureInvoiceManageEntity::getId).collect(Collectors.toList());
                rkProcureInvoiceDetailRelQueryWrapper.lambda().in(RkProcureInvoiceDetailRelEntity::getInvoiceId, invoiceIdList);
            } else {
                return new ArrayList<>();
            }
        }
        if (rkProcureNum > 0) {
            List<RkProcureManageEntity> procureList = rkProcureManageService.list(rkProcureManageEntityQueryWrapper);
            if (CollectionUtil.isNotEmpty(procureList)) {
                // 进货单id集合
                List<String> procureIdList = procureList.stream().map(RkProcureManageEntity::getId).collect(Collectors.toList());
                // The procure IDs are added to the same invoice wrapper that may already hold
                // header filters, so both kinds combine: if procure code "A" matches procures p1
                // and p2 and only invoice i3 of theirs also meets the header filters, details are
                // limited to invoice i3.
                rkProcureInvoiceEntityQueryWrapper.lambda().in(RkProcureInvoiceManageEntity::getProcureId, procureIdList);
                List<RkProcureInvoiceManageEntity> rkProcureInvoiceList = rkProcureInvoiceService.list(rkProcureInvoiceEntityQueryWrapper);
                if (CollectionUtil.isNotEmpty(rkProcureInvoiceList)) {
                    List<String> invoiceIdList = rkProcureInvoiceList.stream().map(RkProcureInvoiceManageEntity::getId).collect(Collectors.toList());
                    // When header filters were also set, the detail wrapper now carries two
                    // invoiceId IN clauses, and the second is a subset of the first.
                    rkProcureInvoiceDetailRelQueryWrapper.lambda().in(RkProcureInvoiceDetailRelEntity::getInvoiceId, invoiceIdList);
                } else {
                    return new ArrayList<>();
                }
            } else {
                return new ArrayList<>();
            }
        }

        // 本表作为主表的数据集合
        if (AllIdList.size() > 0) {
            rkProcureInvoiceDetailRelQueryWrapper.lambda().in(RkProcureInvoiceDetailRelEntity::getId, AllIdList);
        }

        // With no sort field given, rows come newest ID first.
        if(ObjectUtil.isEmpty(rkProcureInvoiceDetailRelPagination.getSidx())){
            rkProcureInvoiceDetailRelQueryWrapper.lambda().orderByDesc(RkProcureInvoiceDetailRelEntity::getId);
        } else {
            try {
                String sidx = rkProcureInvoiceDetailRelPagination.getSidx();
                RkProcureInvoiceDetailRelEntity rkProcureInvoiceDetailRelEntity = new RkProcureInvoiceDetailRelEntity();
                // getDeclaredField sees only fields declared on the entity class itself, so an
                // inherited or misspelled name throws NoSuchFieldException and falls back to the
                // default order.
                Field declaredField = rkProcureInvoiceDetailRelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                // A field without a TableField annotation is treated like an unknown name, so only
                // annotated fields can be sorted on.
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                // The column text passed to orderBy comes from the annotation's value, never from
                // the request string itself.
                String value = tableField.value();
                // The sort direction is compared case-insensitively: "ASC" or "asc" gives
                // ascending and any other value gives descending; for example sidx "invoiceTax"
                // with sort "Asc" orders ascending on that field's annotated column.
                rkProcureInvoiceDetailRelQueryWrapper = "asc".equals(rkProcureInvoiceDetailRelPagination.getSort().toLowerCase())
                        ? rkProcureInvoiceDetailRelQueryWrapper.orderByAsc(value)
                        : rkProcureInvoiceDetailRelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                // An unknown field name is printed, and the query falls back to the default
                // order.
                e.printStackTrace();
                rkProcureInvoiceDetailRelQueryWrapper.lambda().orderByDesc(RkProcureInvoiceDetailRelEntity::getId);
            }
        }

        if((total > 0 && AllIdList.size() > 0) || total == 0){
            // Page is built from currentPage and pageSize; this.page runs the query with that
            // limit plus a count query, and setData takes the records and the total count, and
            // what it returns is the method's result.
            Page<RkProcureInvoiceDetailRelEntity> page = new Page<>(rkProcureInvoiceDetailRelPagination.getCurrentPage(), rkProcureInvoiceDetailRelPagination.getPageSize());
            IPage<RkProcureInvoiceDetailRelEntity> userIPage = this.page(page, rkProcureInvoiceDetailRelQueryWrapper);
            return rkProcureInvoiceDetailRelPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkProcureInvoiceDetailRelEntity> list = new ArrayList<>();
            return rkProcureInvoiceDetailRelPagination.setData(list, list.size());
        }
    }



    /**
     * 列表
     *
     * @return
     */
    @Override
    public List<RkProcureInvoiceDetailRelEntity> getTypeList(RkProcureInvoiceDetailRelPagination rkProcureInvoiceDetailRelPagination, String dataType) {
        //用户
        UserInfo userInfo = userProvider.get();
        String userId = userInfo.getUserId();

        // 根据多表条件搜索后，关联的 单据id 集合
        List<String> AllIdList = new ArrayList<>();
        // Keeps only the invoiceId filter and the sort rules of getList, with no parent-table
        // lookups; dataType chooses between a page and a full list.
        int total = 0;
        int rkProcureInvoiceDetailRelNum = 0;

        // 本表的参数 条件构造器
        QueryWrapper<RkProcureInvoiceDetailRelEntity> rkProcureInvoiceDetailRelQueryWrapper = new QueryWrapper<>();

        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin"));
        if(isPc && pcPermission){ //判断菜单权限添加条件
            if(!userProvider.get().getIsAdministrator()){
                // The permission resource passed here is "rkProcureInvoiceDetailRel", not the
                // table name that getList passes.
                Object rkProcureInvoiceDetailRelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceDetailRelQueryWrapper, rkProcureInvoiceDetailRelPagination.getMenuId(), "rkProcureInvoiceDetailRel"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceDetailRelObj)) {
                    return new ArrayList<>();
                }
                rkProcureInvoiceDetailRelQueryWrapper = (QueryWrapper<RkProcureInvoiceDetailRelEntity>) rkProcureInvoiceDetailRelObj;
                rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            }
        }

        if(!isPc && appPermission){ //判断菜单权限添加条件
            if(!userProvider.get().getIsAdministrator()){
                Object rkProcureInvoiceDetailRelObj = authorizeService.getCondition(new AuthorizeConditionModel(rkProcureInvoiceDetailRelQueryWrapper, rkProcureInvoiceDetailRelPagination.getMenuId(), "rkProcureInvoiceDetailRel"));
                if (ObjectUtil.isEmpty(rkProcureInvoiceDetailRelObj)) {
                    return new ArrayList<>();
                }
                rkProcureInvoiceDetailRelQueryWrapper = (QueryWrapper<RkProcureInvoiceDetailRelEntity>) rkProcureInvoiceDetailRelObj;
                rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            }
        }

        // 销项发票ID
        if (ObjectUtil.isNotEmpty(rkProcureInvoiceDetailRelPagination.getInvoiceId())) {
            rkProcureInvoiceDetailRelNum = rkProcureInvoiceDetailRelNum + 1;
            // Partial match on invoice ID, the same as in getList.
            rkProcureInvoiceDetailRelQueryWrapper.lambda().like(RkProcureInvoiceDetailRelEntity::getInvoiceId, rkProcureInvoiceDetailRelPagination.getInvoiceId());
        }

        // 本表作为主表的数据集合
        if (AllIdList.size() > 0) {
            rkProcureInvoiceDetailRelQueryWrapper.lambda().in(RkProcureInvoiceDetailRelEntity::getId, AllIdList);
        }


        if(ObjectUtil.isEmpty(rkProcureInvoiceDetailRelPagination.getSidx())){
            rkProcureInvoiceDetailRelQueryWrapper.lambda().orderByDesc(RkProcureInvoiceDetailRelEntity::getId);
        } else {
            try {
                String sidx = rkProcureInvoiceDetailRelPagination.getSidx();
                RkProcureInvoiceDetailRelEntity rkProcureInvoiceDetailRelEntity = new RkProcureInvoiceDetailRelEntity();
                Field declaredField = rkProcureInvoiceDetailRelEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkProcureInvoiceDetailRelQueryWrapper = "asc".equals(rkProcureInvoiceDetailRelPagination.getSort().toLowerCase())
                        ? rkProcureInvoiceDetailRelQueryWrapper.orderByAsc(value)
                        : rkProcureInvoiceDetailRelQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkProcureInvoiceDetailRelQueryWrapper.lambda().orderByDesc(RkProcureInvoiceDetailRelEntity::getId);
            }
        }
        // Only the exact string "0" asks for a page; any other value, null included, goes to the
        // else branch.
        if("0".equals(dataType)){
            if((total > 0 && AllIdList.size() > 0) || total == 0){
                Page<RkProcureInvoiceDetailRelEntity> page = new Page<>(rkProcureInvoiceDetailRelPagination.getCurrentPage(), rkProcureInvoiceDetailRelPagination.getPageSize());
                IPage<RkProcureInvoiceDetailRelEntity> userIPage = this.page(page, rkProcureInvoiceDetailRelQueryWrapper);
                return rkProcureInvoiceDetailRelPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkProcureInvoiceDetailRelEntity> list = new ArrayList<>();
                return rkProcureInvoiceDetailRelPagination.setData(list, list.size());
            }
        }else {
            // Returns every matching row in the chosen order, ignoring currentPage and pageSize
            // and leaving the pagination object untouched.
            return this.list(rkProcureInvoiceDetailRelQueryWrapper);
        }
    }

    /**
     * 信息
     * @param id
     * @return
     */
    @Override
    public RkProcureInvoiceDetailRelEntity getInfo(String id){
        // Exact match on the primary key; getOne returns null when no row matches.
        QueryWrapper<RkProcureInvoiceDetailRelEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceDetailRelEntity::getId,id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkProcureInvoiceDetailRelEntity entity){
        // Inserts the entity as given through MyBatis-Plus save.
        this.save(entity);
    }

    /**
     * 修改
     */
    @Override
    public boolean update(String id, RkProcureInvoiceDetailRelEntity entity){
        // The path ID overwrites any ID in the body, so the row updated is always the one named by
        // the id argument; the result is false when no row was updated.
        entity.setId(id);
        return  this.updateById(entity);
    }

    @Override
    public List<RkProcureInvoiceDetailRelEntity> listByInvoiceId(String invoiceId) {
        // Exact match, so it returns every detail row of one invoice, or an empty list when there
        // are none.
        QueryWrapper<RkProcureInvoiceDetailRelEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceDetailRelEntity::getInvoiceId,invoiceId);
        return this.list(queryWrapper);
    }

    @Override
    public boolean removeById(String invoiceId) {
        // In spite of its name, this overload deletes all detail rows whose invoiceId equals the
        // argument, not the row with that primary key; it returns whether removal succeeded.
        QueryWrapper<RkProcureInvoiceDetailRelEntity> queryWrapper=new QueryWrapper<>();
        queryWrapper.lambda().eq(RkProcureInvoiceDetailRelEntity::getInvoiceId,invoiceId);
        return this.remove(queryWrapper);
    }

    /**
     * excel导入
     *
     * @param dataList
     * @return
     */
    @Override
    public RkProcureInvoiceImportReturnVO importData(List<RkProcureInvoiceImportVO> dataList) {
        // Validates each imported row and counts the ones that pass; failed rows come back with
        // their joined messages so the caller can show them.
        UserInfo userInfo = userProvider.get();
        String organizeId = userInfo.getOrganizeId(); //获取当前登录用户公司Id
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        //将所有字典表的数据按编码收集（名称 -> id）
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        // Each encode listed in ProcureEncodeEnum is resolved to a dictionary type, then to its
        // entries, giving one map per encode from full name to entry ID.
        allToList.stream().forEach(fileEncodeEnum -> {
            String encode = fileEncodeEnum.getEncode();
            DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
            String dictionaryTypeId = typeEntityList.getId();
            List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
            Map<String, String> collect = data.stream()
                    .collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
            dictMap.put(encode, collect);
        });

        //验证数据并收集
        List<RkProcureInvoiceDetailRelEntity> rkProcureInvoiceDetailRelList = CollectionUtil.list(false);//成功
        List<RkProcureInvoiceImportVO> errorList = CollectionUtil.list(false); //失败的集合

        // successNum counts rows with no messages; the failure count reported back is taken from
        // errorList instead.
        int successNum = 0; //导入成功条数
        int errorNum = 0; //导入失败次数
        List<String> errorMsgList = CollectionUtil.list(false);
        // Every check runs on every row, so a row collects all of its problems, not just the first
        // one found.
        for (RkProcureInvoiceImportVO ImportVO : dataList) {
            //判断是否为空属性 和格式性是否正确
            if (StringUtil.isEmpty(ImportVO.getInvoiceDetailName())) { //销项发票明细-货物名称
                ++errorNum;
                ImportVO.setErrMsg("货物或应税劳务、服务名称不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getSpecificationModel())) { //销项发票明细-规格型号
                ++errorNum;
                ImportVO.setErrMsg("规格型号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getUnitMeasurement())) { //销项发票明细-计量单位
                ++errorNum;
                ImportVO.setErrMsg("计量单位不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getNumber())) { //销项发票明细-数量
                ++errorNum;
                ImportVO.setErrMsg("数量不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else if (!NumberUtil.isNumber(ImportVO.getNumber())) {
                ++errorNum;
                ImportVO.setErrMsg("数量请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getUnitPrice())) { //销项发票明细-含税单价
                ++errorNum;
                ImportVO.setErrMsg("含税单价不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else if (!NumberUtil.isNumber(ImportVO.getUnitPrice())) {
                ++errorNum;
                ImportVO.setErrMsg("含税单价请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            String invoiceTax = "";
            if (StrUtil.isNotEmpty(ImportVO.getInvoiceTax())) { //销项发票明细-是否有票-税率
                // The tax rate must match a full name in the tax dictionary; a match is swapped
                // for its entry ID, and an unknown name gets its own message, separate from the
                // empty case.
                Map<String, String> taxDict = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String taxId = taxDict.get(ImportVO.getInvoiceTax());
                if (StrUtil.isEmpty(taxId)) {
                    ++errorNum;
                    ImportVO.setErrMsg("税率不存在");
                    errorMsgList.add(ImportVO.getErrMsg());
                } else {
                    invoiceTax = taxId;
                }
            } else {
                ++errorNum;
                ImportVO.setErrMsg("税率不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getTotalUntax())) { //销项发票明细-未税合计
                ++errorNum;
                ImportVO.setErrMsg("未税合计不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else if (!NumberUtil.isNumber(ImportVO.getTotalUntax())) {
                ++errorNum;
                ImportVO.setErrMsg("未税合计请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getTaxAmount())) { //销项发票明细-税额
                ++errorNum;
                ImportVO.setErrMsg("税额不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            } else if (!NumberUtil.isNumber(ImportVO.getTaxAmount())) {
                ++errorNum;
                ImportVO.setErrMsg("税额请填写数字！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            if (StringUtil.isEmpty(ImportVO.getBillNumber())) { //销项发票明细-票据号
                ++errorNum;
                ImportVO.setErrMsg("票据号不能为空！");
                errorMsgList.add(ImportVO.getErrMsg());
            }

            //收集错误信息|设置错误信息
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                // The row's messages are joined with ";" into errMsg, so a row with an empty
                // quantity and an unknown tax rate carries both messages in that order.
                ImportVO.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                ImportVO.setErrMsgList(errorMsgList);
                // A new list is made here because the old one now belongs to the row; reusing it
                // would add the next row's messages to this row as well.
                errorMsgList = CollectionUtil.list(false);
                errorList.add(ImportVO);
            } else {
                ++successNum;
            }
        }
        RkProcureInvoiceImportReturnVO vo = new RkProcureInvoiceImportReturnVO();
        vo.setSnum(successNum);
        // fnum counts failed rows, not failed checks, so one row with three problems counts once.
        vo.setFnum(errorList.size());
        //判断是否有失败数量
        if (vo.getFnum() > 0) {
            // resultType 1 signals failures and carries the failed rows converted through
            // JsonUtil; resultType 0 means every row passed.
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkProcureInvoiceImportVO.class));
            return vo;
        }
        vo.setResultType(0);
        return vo;
    }

    /**
     * 删除
     */
    @Override
    public void delete(RkProcureInvoiceDetailRelEntity entity){
        // A null entity is ignored; otherwise the row is deleted by its primary key.
        if(entity!=null){
            // super is called so that ServiceImpl's primary-key delete runs rather than this
            // class's removeById(String), which deletes by invoice ID.
            super.removeById(entity.getId());
        }
    }

    @Override
    public List<RkProcureInvoiceDetailRelEntity> getInfoByIds(List<String> ids) {
        QueryWrapper<RkProcureInvoiceDetailRelEntity> queryWrapper=new QueryWrapper<>();
        // Fetches the rows whose primary key is in ids, in the order the database returns them.
        queryWrapper.lambda().in(RkProcureInvoiceDetailRelEntity::getId,ids);
        return this.list(queryWrapper);
    }
}
