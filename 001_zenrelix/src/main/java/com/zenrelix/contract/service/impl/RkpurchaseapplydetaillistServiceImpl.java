/*
 * Serves purchase-application detail rows through MyBatis-Plus: filtered and paged listings,
 * contract binding and unbinding, close-status changes mirrored onto the matching apply-list
 * record, and a spreadsheet import. The listing methods build a QueryWrapper step by step, may
 * merge an authorization condition into it, then add filters and an ORDER BY taken from the id or
 * from a @TableField column named in the request. Binding treats htId "0" as the mark of a row
 * with no contract; the remove methods write it back and getList selects only such rows.
 * importData checks each row, groups rows under purchase applications by form id, and saves
 * parents and details in two batches after the loop.
 */
package com.zenrelix.contract.service.impl;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.map.MapUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.core.conditions.update.LambdaUpdateWrapper;
import com.baomidou.mybatisplus.core.metadata.IPage;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.zenrelix.common.base.UserInfo;
import com.zenrelix.common.exception.DataException;
import com.zenrelix.common.util.DateUtil;
import com.zenrelix.common.util.JsonUtil;
import com.zenrelix.common.util.RandomUtil;
import com.zenrelix.common.util.ReflectionUtil;
import com.zenrelix.common.util.ServletUtils;
import com.zenrelix.common.util.StringUtils;
import com.zenrelix.common.util.UserProvider;
import com.zenrelix.contract.entity.RkAgentEntity;
import com.zenrelix.contract.entity.RkContractEntity;
import com.zenrelix.contract.entity.RkContractProcureEntity;
import com.zenrelix.contract.entity.RkContractProjectEntity;
import com.zenrelix.contract.entity.RkProcureManageEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyEntity;
import com.zenrelix.contract.entity.RkPurchaseApplyListEntity;
import com.zenrelix.contract.entity.RkpurchaseapplydetaillistEntity;
import com.zenrelix.contract.mapper.RkpurchaseapplydetaillistMapper;
import com.zenrelix.contract.model.ErpMaterialVo;
import com.zenrelix.contract.model.rkpurchaseapply.RkPurchaseApplyListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkPurchaseApplyDetailListImportVO;
import com.zenrelix.contract.model.rkpurchaseapplydetaillist.RkpurchaseapplydetaillistPagination;
import com.zenrelix.contract.service.CrmErpEnterService;
import com.zenrelix.contract.service.CrmErpMaterialService;
import com.zenrelix.contract.service.PurchaseGoodsListService;
import com.zenrelix.contract.service.RkAgentService;
import com.zenrelix.contract.service.RkContractProjectService;
import com.zenrelix.contract.service.RkContractService;
import com.zenrelix.contract.service.RkProcureManageService;
import com.zenrelix.contract.service.RkPurchaseApplyService;
import com.zenrelix.contract.service.RkpurchaseapplydetaillistService;
import com.zenrelix.contract.utils.DictEncodeEnum;
import com.zenrelix.contract.utils.ProcureEncodeEnum;
import com.zenrelix.system.base.entity.DictionaryDataEntity;
import com.zenrelix.system.base.entity.DictionaryTypeEntity;
import com.zenrelix.system.base.service.DictionaryDataService;
import com.zenrelix.system.base.service.DictionaryTypeService;
import com.zenrelix.system.permission.entity.UserEntity;
import com.zenrelix.system.permission.model.authorize.AuthorizeConditionModel;
import com.zenrelix.system.permission.service.AuthorizeService;
import com.zenrelix.system.permission.service.UserService;
import com.zenrelix.system.permission.util.BaseDataUtil;
import com.zenrelix.workflow.engine.enums.FlowTaskStatusEnum;
import com.zenrelix.workflow.engine.model.flowengine.FlowModel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.util.CollectionUtils;

/**
 * 采购申请明细
 */
@Service
public class RkpurchaseapplydetaillistServiceImpl extends ServiceImpl<RkpurchaseapplydetaillistMapper, RkpurchaseapplydetaillistEntity> implements RkpurchaseapplydetaillistService {

    /**
     * The user-scoped listings and the import read the current user's id, organize id, real name
     * and administrator flag from here.
     */
    @Autowired
    private UserProvider userProvider;
    /**
     * Supplies the data-permission condition that getList merges into its wrapper for
     * non-administrators calling from PC.
     */
    @Autowired
    private AuthorizeService authorizeService;
    /**
     * Apply-list service, typed by its implementation; it mirrors close status in
     * updateEnableMarkById, generates apply codes and batch-saves imported details.
     */
    @Autowired
    private RkPurchaseApplyListServiceImpl rkPurchaseApplyListService;
    /**
     * Supplies all users, from which the import builds its real-name-to-id map.
     */
    @Autowired
    private UserService userService;
    /**
     * Loads the sales contract linked to a project during import.
     */
    @Autowired
    private RkContractService contractService;
    /**
     * Procurement-contract lookups: the import resolves contract codes to ids here and writes
     * project details back onto the contract.
     */
    @Autowired
    private RkProcureManageService rkProcureManageService;
    /**
     * Together with the data service below, builds the import's name-to-value dictionaries, one
     * per ProcureEncodeEnum entry.
     */
    @Autowired
    private DictionaryTypeService dictionaryTypeService;
    @Autowired
    private DictionaryDataService dictionaryDataService;
    /**
     * Resolves user display values for project heads and issues new bill numbers for imported
     * applications without a form id.
     */
    @Autowired
    private BaseDataUtil baseDataUtil;
    /**
     * Finds purchase applications by project name for getList and by form id during import, and
     * batch-saves the new ones.
     */
    @Autowired
    private RkPurchaseApplyService rkPurchaseApplyService;
    @Autowired
    private PurchaseGoodsListService purchaseGoodsListService;
    /**
     * Provides the full list of valid material codes and the ERP material record whose fields
     * overwrite material data on imported rows.
     */
    @Autowired
    private CrmErpMaterialService crmErpMaterialService;
    /**
     * Resolves project codes to project records during import.
     */
    @Autowired
    private RkContractProjectService rkContractProjectService;
    @Autowired
    private RkAgentService rkAgentService;
    /**
     * Receives each imported detail with its procurement contract as soon as the row is built,
     * before the batch saves at the end of importData.
     */
    @Autowired
    private CrmErpEnterService erpEnterService;

    /**
     * Returns one page of the current buyer's unbound detail rows in the user's company and stores
     * the records and total on the pagination object. Rows must have mainFlowStatus 0,
     * contractState "1" and htId "0"; optional filters narrow by material code, material id, apply
     * code, close status, contract code and project name. A project name that matches no purchase
     * application returns an empty list at once, without calling setData.
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> getList(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkpurchaseapplydetaillistNum = 0;
//        查询数据的条件构造器，所有查询操作都用他来执行。
        QueryWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistQueryWrapper = new QueryWrapper<>();
        // 列表权限配置参数
        boolean pcPermission = true;
        boolean appPermission = false;
        // The client counts as PC only when the jsbos-origin header is exactly "pc"; any other
        // value, or no header, counts as app.
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true: false;
//        判断执行设置
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator() ){
            Object rkpurchaseapplydetaillistObj = authorizeService.getCondition(new AuthorizeConditionModel(rkpurchaseapplydetaillistQueryWrapper,rkpurchaseapplydetaillistPagination.getMenuId(),"purchase_apply_list"));
            if(!ObjectUtil.isEmpty(rkpurchaseapplydetaillistObj)){
                rkpurchaseapplydetaillistQueryWrapper=(QueryWrapper<RkpurchaseapplydetaillistEntity>) rkpurchaseapplydetaillistObj;
                rkpurchaseapplydetaillistNum++;
            }
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator() ){
            Object rkpurchaseapplydetaillistObj = authorizeService.getCondition(new AuthorizeConditionModel(rkpurchaseapplydetaillistQueryWrapper,rkpurchaseapplydetaillistPagination.getMenuId(),"purchase_apply_list"));
            if(!ObjectUtil.isEmpty(rkpurchaseapplydetaillistObj)){
                rkpurchaseapplydetaillistQueryWrapper=(QueryWrapper<RkpurchaseapplydetaillistEntity>) rkpurchaseapplydetaillistObj;
                rkpurchaseapplydetaillistNum++;
            }
        }
        // These fixed conditions select rows bought by the current user with main flow status 0,
        // contract state "1" and htId "0", the same htId value removeHtCode and removeHtId write
        // when they unbind a contract.
        rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getApplyBuyer,userId).eq(RkpurchaseapplydetaillistEntity::getMainFlowStatus,0)
                .eq(RkpurchaseapplydetaillistEntity::getContractState,"1").eq(RkpurchaseapplydetaillistEntity::getHtId,"0");
//        模糊查询
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getMaterialCode())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getMaterialCode, rkpurchaseapplydetaillistPagination.getMaterialCode());
        }
//        关键字等于
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getMaterialId())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getMaterialId, rkpurchaseapplydetaillistPagination.getMaterialId());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getApplyCode())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getApplyCode, rkpurchaseapplydetaillistPagination.getApplyCode());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getCloseFlowStatus())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getCloseFlowStatus, rkpurchaseapplydetaillistPagination.getCloseFlowStatus());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getHtCode())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getHtCode, rkpurchaseapplydetaillistPagination.getHtCode());
        }
//        公司id
        rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getCompany_id, userProvider.get().getOrganizeId());

        // The project name is resolved to purchase-application ids and rows are kept only when
        // their parentId is among them; two matching applications give parentId IN (id1, id2).
        if (ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getProjectName())){
            List<RkPurchaseApplyEntity> listByProjectName = rkPurchaseApplyService.getListByProjectName(rkpurchaseapplydetaillistPagination.getProjectName());
            if (CollectionUtil.isNotEmpty(listByProjectName)){
               List<String> idList = listByProjectName.stream().map(RkPurchaseApplyEntity::getId).collect(Collectors.toList());
               rkpurchaseapplydetaillistQueryWrapper.lambda().in(RkpurchaseapplydetaillistEntity::getParentId,idList);
            }else {
                return new ArrayList<>();
            }
        }

//        权限id拼装
        if (AllIdList.size() > 0) {
            rkpurchaseapplydetaillistQueryWrapper.lambda().in(RkpurchaseapplydetaillistEntity::getId, AllIdList);
        }
        // With no sidx the highest ids come first.
        if (ObjectUtil.isEmpty(rkpurchaseapplydetaillistPagination.getSidx())) {
            rkpurchaseapplydetaillistQueryWrapper.lambda().orderByDesc(RkpurchaseapplydetaillistEntity::getId);
        } else {
            try {
                String sidx = rkpurchaseapplydetaillistPagination.getSidx();
                RkpurchaseapplydetaillistEntity rkpurchaseapplydetaillistEntity = new RkpurchaseapplydetaillistEntity();
                // sidx must be a declared field name that carries @TableField. The annotation's
                // column name goes into ORDER BY. An unknown name is printed and the default
                // descending id order is used.
                Field declaredField = rkpurchaseapplydetaillistEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                // Any sort value other than "asc", in any letter case, gives descending order on
                // the mapped column.
                rkpurchaseapplydetaillistQueryWrapper = "asc".equals(rkpurchaseapplydetaillistPagination.getSort().toLowerCase()) ? rkpurchaseapplydetaillistQueryWrapper.orderByAsc(value) : rkpurchaseapplydetaillistQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkpurchaseapplydetaillistQueryWrapper.lambda().orderByDesc(RkpurchaseapplydetaillistEntity::getId);
            }
        }

        if (total > 0 && AllIdList.size() > 0 || total == 0) {
            // Current page and page size come straight from the request; setData records the
            // page's rows and the unpaged total, and its return value is the result.
            Page<RkpurchaseapplydetaillistEntity> page = new Page<>(rkpurchaseapplydetaillistPagination.getCurrentPage(), rkpurchaseapplydetaillistPagination.getPageSize());
            IPage<RkpurchaseapplydetaillistEntity> userIPage = this.page(page, rkpurchaseapplydetaillistQueryWrapper);
            return rkpurchaseapplydetaillistPagination.setData(userIPage.getRecords(), userIPage.getTotal());
        } else {
            List<RkpurchaseapplydetaillistEntity> list = new ArrayList<>();
            return rkpurchaseapplydetaillistPagination.setData(list, list.size());
        }
    }

    /**
     * Lists detail rows of the user's company with optional LIKE filters on material code and
     * apply code, without the buyer, flow-status and contract conditions of getList. dataType "0"
     * returns one page and records the total on the pagination object; any other value, null
     * included, returns every matching row.
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> getTypeList(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination,String dataType) {
        String userId = userProvider.get().getUserId();
        List<String> AllIdList = new ArrayList<>();
        int total = 0;
        int rkpurchaseapplydetaillistNum = 0;
//        查询数据的条件构造器，所有查询操作都用他来执行。
        QueryWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistQueryWrapper = new QueryWrapper<>();
        // 列表权限配置参数
        boolean pcPermission = false;
        boolean appPermission = false;
        boolean isPc = "pc".equals(ServletUtils.getHeader("jsbos-origin")) ? true: false;
//        判断执行设置
        if(isPc && pcPermission && !userProvider.get().getIsAdministrator() ){
            Object rkpurchaseapplydetaillistObj = authorizeService.getCondition(new AuthorizeConditionModel(rkpurchaseapplydetaillistQueryWrapper,rkpurchaseapplydetaillistPagination.getMenuId(),"purchase_apply_list"));
            if(!ObjectUtil.isEmpty(rkpurchaseapplydetaillistObj)){
                rkpurchaseapplydetaillistQueryWrapper=(QueryWrapper<RkpurchaseapplydetaillistEntity>) rkpurchaseapplydetaillistObj;
                rkpurchaseapplydetaillistNum++;
            }else {
                return new ArrayList<>();
            }
        }
        if(!isPc && appPermission && !userProvider.get().getIsAdministrator() ){
            Object rkpurchaseapplydetaillistObj = authorizeService.getCondition(new AuthorizeConditionModel(rkpurchaseapplydetaillistQueryWrapper,rkpurchaseapplydetaillistPagination.getMenuId(),"purchase_apply_list"));
            if(!ObjectUtil.isEmpty(rkpurchaseapplydetaillistObj)){
                rkpurchaseapplydetaillistQueryWrapper=(QueryWrapper<RkpurchaseapplydetaillistEntity>) rkpurchaseapplydetaillistObj;
                rkpurchaseapplydetaillistNum++;
            }else {
                return new ArrayList<>();
            }
        }
//        模糊查询
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getMaterialCode())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getMaterialCode, rkpurchaseapplydetaillistPagination.getMaterialCode());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getApplyCode())){
            rkpurchaseapplydetaillistNum++;
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getApplyCode, rkpurchaseapplydetaillistPagination.getApplyCode());
        }
//        公司id
        rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getCompany_id, userProvider.get().getOrganizeId());
//        权限id拼装
        if (AllIdList.size() > 0) {
            rkpurchaseapplydetaillistQueryWrapper.lambda().in(RkpurchaseapplydetaillistEntity::getId, AllIdList);
        }
        // Sorting follows the same rules as getList: a @TableField-annotated field named by sidx,
        // otherwise descending id.
        if (ObjectUtil.isEmpty(rkpurchaseapplydetaillistPagination.getSidx())) {
            rkpurchaseapplydetaillistQueryWrapper.lambda().orderByDesc(RkpurchaseapplydetaillistEntity::getId);
        } else {
            try {
                String sidx = rkpurchaseapplydetaillistPagination.getSidx();
                RkpurchaseapplydetaillistEntity rkpurchaseapplydetaillistEntity = new RkpurchaseapplydetaillistEntity();
                Field declaredField = rkpurchaseapplydetaillistEntity.getClass().getDeclaredField(sidx);
                declaredField.setAccessible(true);
                TableField tableField = declaredField.getAnnotation(TableField.class);
                if (tableField == null) {
                    throw new NoSuchFieldException(sidx);
                }
                String value = tableField.value();
                rkpurchaseapplydetaillistQueryWrapper = "asc".equals(rkpurchaseapplydetaillistPagination.getSort().toLowerCase()) ? rkpurchaseapplydetaillistQueryWrapper.orderByAsc(value) : rkpurchaseapplydetaillistQueryWrapper.orderByDesc(value);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                rkpurchaseapplydetaillistQueryWrapper.lambda().orderByDesc(RkpurchaseapplydetaillistEntity::getId);
            }
        }
//        "0" 分页查询，其他返回全部
        if("0".equals(dataType)){
            if (total > 0 && AllIdList.size() > 0 || total == 0) {
                Page<RkpurchaseapplydetaillistEntity> page = new Page<>(rkpurchaseapplydetaillistPagination.getCurrentPage(), rkpurchaseapplydetaillistPagination.getPageSize());
                IPage<RkpurchaseapplydetaillistEntity> userIPage = this.page(page, rkpurchaseapplydetaillistQueryWrapper);
                return rkpurchaseapplydetaillistPagination.setData(userIPage.getRecords(), userIPage.getTotal());
            } else {
                List<RkpurchaseapplydetaillistEntity> list = new ArrayList<>();
                return rkpurchaseapplydetaillistPagination.setData(list, list.size());
            }
        }
        // Without paging the pagination's current page and page size play no part.
        return super.list(rkpurchaseapplydetaillistQueryWrapper);
    }

    /**
     * Looks a row up by exact id; getOne yields null when no row matches.
     */
    @Override
    public RkpurchaseapplydetaillistEntity getInfo(String id) {
        QueryWrapper<RkpurchaseapplydetaillistEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getId, id);
        return this.getOne(queryWrapper);
    }

    @Override
    public void create(RkpurchaseapplydetaillistEntity entity) {
        // Inserts the entity with save; no fields are filled in here.
        this.save(entity);
    }

    /**
     * The id argument is written onto the entity before updating, so it, not any id already inside
     * the entity, decides which row changes; the boolean is the updateById result.
     */
    @Override
    public boolean update(String id, RkpurchaseapplydetaillistEntity entity) {
        entity.setId(id);
        return this.updateById(entity);
    }

    /**
     * Exact match on htId, the procurement-contract id held by the row.
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> listByProcureId(String procureId) {
        QueryWrapper<RkpurchaseapplydetaillistEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getHtId, procureId);
        return this.list(queryWrapper);
    }

    /**
     * Exact match on htCode, the contract code stored alongside htId.
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> listByProcureCode(String procureCode) {
        QueryWrapper<RkpurchaseapplydetaillistEntity> queryWrapper = new QueryWrapper<>();
        queryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getHtCode, procureCode);
        return this.list(queryWrapper);
    }

    /**
     * A null entity is ignored; otherwise the row is removed by its id.
     */
    @Override
    public void delete(RkpurchaseapplydetaillistEntity entity) {
        if (entity != null) {
            this.removeById(entity.getId());
        }
    }

    /**
     * Substring match on material code across all companies and buyers, leaving out rows whose
     * close status is "1".
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> getListNoPage(String materialCode) {
        QueryWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistQueryWrapper = new QueryWrapper<>();
        rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getMaterialCode, materialCode);
        rkpurchaseapplydetaillistQueryWrapper.lambda().ne(RkpurchaseapplydetaillistEntity::getCloseFlowStatus, "1");
        return super.list(rkpurchaseapplydetaillistQueryWrapper);
    }

    /**
     * 删除绑定的合同编码
     *
     * @param htCode 合同编码
     */
    @Override
    public boolean removeHtCode(String htCode) {
        // Unbinds every row carrying this contract code: the code and contract state become null
        // and htId goes back to "0".
        LambdaUpdateWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        rkpurchaseapplydetaillistEntityLambdaUpdateWrapper.eq(RkpurchaseapplydetaillistEntity::getHtCode,htCode)
                .set(RkpurchaseapplydetaillistEntity::getHtCode,null)
                .set(RkpurchaseapplydetaillistEntity::getHtId,"0")
                .set(RkpurchaseapplydetaillistEntity::getContractState,null);
        return super.update(rkpurchaseapplydetaillistEntityLambdaUpdateWrapper);
    }

    /**
     * 删除绑定的合同id
     *
     * @param htId 合同id
     */
    @Override
    public boolean removeHtId(String htId) {
        // Same reset as removeHtCode, but the rows are selected by contract id.
        LambdaUpdateWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        rkpurchaseapplydetaillistEntityLambdaUpdateWrapper.eq(RkpurchaseapplydetaillistEntity::getHtId,htId)
                .set(RkpurchaseapplydetaillistEntity::getHtCode,null)
                .set(RkpurchaseapplydetaillistEntity::getHtId,"0")
                .set(RkpurchaseapplydetaillistEntity::getContractState,null);
        return super.update(rkpurchaseapplydetaillistEntityLambdaUpdateWrapper);
    }

    /**
     * 获取当前采购员未关闭的采购申请明细
     *
     * @param rkpurchaseapplydetaillistPagination
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> getListDetail(RkpurchaseapplydetaillistPagination rkpurchaseapplydetaillistPagination) {
        // 获取用户信息
        String userId = userProvider.get().getUserId();
        // Filters are optional except the buyer and close-status conditions added after them;
        // contract code, material code and contract id all match as substrings, so an htId filter
        // of "1" also matches "10" or "21".
        QueryWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistQueryWrapper = new QueryWrapper<>();

        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getHtCode())){
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getHtCode, rkpurchaseapplydetaillistPagination.getHtCode());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getMaterialCode())){
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getMaterialCode, rkpurchaseapplydetaillistPagination.getMaterialCode());
        }
        if(ObjectUtil.isNotEmpty(rkpurchaseapplydetaillistPagination.getHtId())){
            rkpurchaseapplydetaillistQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getHtId, rkpurchaseapplydetaillistPagination.getHtId());
        }
        rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getApplyBuyer,userId);
        // Rows with close status "1" are left out; rows whose close status is null are left out as
        // well, since an SQL inequality against null is not true.
        rkpurchaseapplydetaillistQueryWrapper.lambda().ne(RkpurchaseapplydetaillistEntity::getCloseFlowStatus, "1");

        return super.list(rkpurchaseapplydetaillistQueryWrapper);
    }

    /**
     * Writes the given contract state onto every row bound to the contract id; no other field
     * changes.
     */
    @Override
    public boolean updateHtState(String htId, String state) {
        LambdaUpdateWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        rkpurchaseapplydetaillistEntityLambdaUpdateWrapper.eq(RkpurchaseapplydetaillistEntity::getHtId,htId).set(RkpurchaseapplydetaillistEntity::getContractState,state);
        return super.update(rkpurchaseapplydetaillistEntityLambdaUpdateWrapper);
    }

    /**
     * An empty or null htId adds no condition, so every row in the table is returned rather than
     * none.
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> getListByHt(String htId) {
        QueryWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistQueryWrapper = new QueryWrapper<>();
        if (ObjectUtil.isNotEmpty(htId)){
            rkpurchaseapplydetaillistQueryWrapper.lambda().eq(RkpurchaseapplydetaillistEntity::getHtId, htId);
        }
        return super.list(rkpurchaseapplydetaillistQueryWrapper);
    }

    /**
     * Binds the rows selected by the id condition to a contract, writing contract state, contract
     * code and contract id in one update.
     */
    @Override
    public boolean addHtCode(String htId, String htCode, String state, String id) {
        LambdaUpdateWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        rkpurchaseapplydetaillistEntityLambdaUpdateWrapper.like(RkpurchaseapplydetaillistEntity::getId, id)
                .set(RkpurchaseapplydetaillistEntity::getContractState, state)
                .set(RkpurchaseapplydetaillistEntity::getHtCode, htCode)
                .set(RkpurchaseapplydetaillistEntity::getHtId, htId);
        return super.update(rkpurchaseapplydetaillistEntityLambdaUpdateWrapper);
    }

    /**
     * Same binding as addHtCode but contract state is left as it is.
     */
    @Override
    public boolean addHtId(String htId, String htCode, String id) {
        LambdaUpdateWrapper<RkpurchaseapplydetaillistEntity> rkpurchaseapplydetaillistEntityLambdaUpdateWrapper = new LambdaUpdateWrapper<>();
        rkpurchaseapplydetaillistEntityLambdaUpdateWrapper.like(RkpurchaseapplydetaillistEntity::getId, id)
                .set(RkpurchaseapplydetaillistEntity::getHtCode, htCode)
                .set(RkpurchaseapplydetaillistEntity::getHtId, htId);
        return super.update(rkpurchaseapplydetaillistEntityLambdaUpdateWrapper);
    }

    /**
     * Sets the row's close status from enableMark: 1, 2 or 4 give the Handle code, any other
     * number the Draft code. The apply-list record found by the same id, if any, takes the new
     * close status plus this row's close reason and xmjl before the detail row itself is updated;
     * only the detail row's update result is returned.
     */
    @Override
    public boolean updateEnableMarkById(String id, Integer enableMark, FlowModel model) {
        RkpurchaseapplydetaillistEntity entity = this.getInfo(id);
        if (enableMark == 1 || enableMark == 2 || enableMark == 4) {
            entity.setCloseFlowStatus(FlowTaskStatusEnum.Handle.getCode());
        } else {
            entity.setCloseFlowStatus(FlowTaskStatusEnum.Draft.getCode());
        }
        RkPurchaseApplyListEntity rkPurchaseApplyListEntity = rkPurchaseApplyListService.getInfo(id);
        if (ObjectUtil.isNotNull(rkPurchaseApplyListEntity)) {
            rkPurchaseApplyListEntity.setCloseFlowStatus(entity.getCloseFlowStatus());
            rkPurchaseApplyListEntity.setCloseReason(entity.getCloseReason());
            rkPurchaseApplyListEntity.setXmjl(entity.getXmjl());
            rkPurchaseApplyListService.updateById(rkPurchaseApplyListEntity);
        }
        return this.updateById(entity);
    }
    // 预览
    @Override
    public Map<String, Object> importPreview(List<RkPurchaseApplyDetailListImportVO> fileImportList, Object o){
        //存放dataRow数据的List
        List<Map<String, Object>> dataRow = new ArrayList<>();
        //存放columns的数据List
        List<Map<String,Object>> columns = new ArrayList<>();
        // Each imported VO becomes a Map through JsonUtil, one map per row in input order.
        for (int i = 0; i < fileImportList.size(); i++) {
            Map<String, Object> dataRowMap = new HashMap<>();
            Object model = fileImportList.get(i);
            dataRowMap = JsonUtil.getJsonToBean(model, Map.class);
            dataRow.add(dataRowMap);
        }
        //拼接columns数据
        for (int i=1; getColumns(o,i) != null;i++){
            // Columns are numbered from 1 until getColumns returns null past the last field name;
            // each call reflects over o again, and this loop calls it three times per column.
            // Every column gets the same fixed attributes, including a fixed DataType string, and
            // Table refers to the whole import list.
            Map<String,Object> columnsMap = new HashMap<>();
            columnsMap.put("AllowDBNull",true);
            columnsMap.put("AutoIncrement",false);
            columnsMap.put("AutoIncrementSeed",0);
            columnsMap.put("AutoIncrementStep",1);
            columnsMap.put("Caption",getColumns(o,i));
            columnsMap.put("ColumnMapping",1);
            columnsMap.put("ColumnName",getColumns(o,i));
            columnsMap.put("Container",null);
            columnsMap.put("DataType","System.String, mscorlib, Version=4.0.0.0, Culture=neutral, PublicKeyToken=b77a5c561934e089");
            columnsMap.put("DateTimeMode",3);
            columnsMap.put("DefaultValue",null);
            columnsMap.put("DesignMode",false);
            columnsMap.put("Expression","");
            columnsMap.put("ExtendedProperties","");
            columnsMap.put("MaxLength",-1);
            columnsMap.put("Namespace","");
            columnsMap.put("Ordinal",0);
            columnsMap.put("Prefix","");
            columnsMap.put("ReadOnly",false);
            columnsMap.put("Site",null);
            columnsMap.put("Table",fileImportList);
            columnsMap.put("Unique",false);
            columns.add(columnsMap);
        }
        // The result has two keys: dataRow with one map per row and columns with one descriptor
        // per field name.
        Map<String, Object> map = new HashMap<>();
        map.put("dataRow",dataRow);
        map.put("columns",columns);
        return map;
    }

    /**
     * Returns the key-th field name, counting from 1, that ReflectionUtil reports for o, or null
     * when key is past the end. Positions follow the iteration order of the returned map, so for a
     * two-entry map keys 1 and 2 give the names and key 3 gives null, which ends the caller's
     * loop. A NoSuchFieldException is printed and leaves an empty map, so key 1 is already null
     * and no columns are built.
     */
    private String getColumns(Object o,Integer key){
        Map<String, String> stringStringMap = MapUtil.newHashMap();
        try {
            stringStringMap = ReflectionUtil.getDeclaredFieldsInfo2(o,MapUtil.newHashMap());
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        Map<Integer, String> map = new HashMap<>();
        int i = 1;
        for (String s : stringStringMap.keySet()) {
            map.put(i,s);
            i++;
        }
        return map.get(key);
    }

    /**
     * Imports purchase-application detail rows: each row is validated, attached to a new or
     * existing purchase application, filled from the ERP material, project and sales contract, and
     * passed to the ERP enter service. Failed rows are collected with their messages and skipped.
     * New applications and details are saved in two batches after the loop, so the enter service
     * has already seen every good row before either batch is written.
     */
    @Override
    public RkPurchaseApplyListImportVO importData(List<RkPurchaseApplyDetailListImportVO> dt) throws DataException {
        UserInfo userInfo = userProvider.get();
        // All valid material codes are loaded once into a set, so each row's check is a hash
        // lookup instead of a query.
        List<String> codeList = crmErpMaterialService.getInfoList();
        HashSet<String> codeSet = new HashSet<>(codeList);
        //人员信息,用于判断是否存在
        List<UserEntity> userList = userService.getList();
        //真实name,id
        HashMap<String, String> userMap = new HashMap<>();
        // Users are keyed by real name; when two users share a name the later one in the list
        // wins, because put replaces the earlier id.
        if (!CollectionUtils.isEmpty(userList)) {
            for (UserEntity user : userList) {
                userMap.put(user.getRealName(), user.getId());
            }
        }
        //数据字典
        Map<String, Map<String, String>> dictMap = MapUtil.newHashMap();
        // One dictionary per ProcureEncodeEnum entry is stored under its encode and maps display
        // name to value: for ENABLEMARK_DICT the value is the entry's enCode, for the others the
        // entry id. Collectors.toMap throws IllegalStateException if two entries of one type share
        // a display name.
        List<ProcureEncodeEnum> allToList = ProcureEncodeEnum.getAllToList();
        allToList.stream().forEach(
                procureEncodeEnum -> {
                    String encode = procureEncodeEnum.getEncode();
                    DictionaryTypeEntity typeEntityList = dictionaryTypeService.getInfoByEnCode(encode);
                    String dictionaryTypeId = typeEntityList.getId();
                    List<DictionaryDataEntity> data = dictionaryDataService.getList(dictionaryTypeId, true);
                    if (StrUtil.equals(encode, DictEncodeEnum.ENABLEMARK_DICT.getEncode())){
                        Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getEnCode));
                        dictMap.put(encode, collect);
                    }else {
                        Map<String, String> collect = data.stream().collect(Collectors.toMap(DictionaryDataEntity::getFullName, DictionaryDataEntity::getId));
                        dictMap.put(encode, collect);
                    }

                }
        );
        //错误信息集合，每行处理后必须清空，不然会重复，导致错误
        List<String> errorMsgList = CollectionUtil.list(false);
        //集合
        List<RkPurchaseApplyEntity> purchaseApplyList = CollectionUtil.list(false);
        List<RkPurchaseApplyListEntity> purchaseApplyListDetail = CollectionUtil.list(false);
        List<RkPurchaseApplyDetailListImportVO> errorList = CollectionUtil.list(false);
        // Every check runs before the row is judged, so one row can report several problems at
        // once.
        for (RkPurchaseApplyDetailListImportVO model : dt) {
//            验证物料编码是否存在
            String code = StringUtils.trim(model.getMaterialCode());
            ErpMaterialVo erpMaterialVo = new ErpMaterialVo();
            if (ObjectUtil.isEmpty(code)) {
                model.setErrMsg("\u7269\u6599\u7f16\u7801\u4e3a\u7a7a\u3002");
                errorMsgList.add(model.getErrMsg());
            } else {
                if (!codeSet.contains(code)) {
                    model.setErrMsg("\u7269\u6599\u7f16\u7801\u4e0d\u5b58\u5728\uff0c\u8bf7\u786e\u8ba4\u3002");
                    errorMsgList.add(model.getErrMsg());
                } else {
                    Map<String, Object> temp = new HashMap<>();
                    temp.put("MATERIAL_CODE", code);
                    erpMaterialVo = crmErpMaterialService.getInfoByCode(code);
                }
            }
//            采购员姓名转换为用户id
            String baseUserRealName = model.getApplyBuyer();
            if (ObjectUtil.isNotEmpty(baseUserRealName)) {
                String userKey = baseUserRealName;
                if (userMap.containsKey(userKey)) {
                    model.setApplyBuyer(userMap.get(userKey));
                } else {
                    model.setErrMsg("\u91c7\u8d2d\u5458\u4e0d\u5b58\u5728\u3002");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            // The contract code is required and must match a procurement contract; the first match
            // gives htId, and contract state becomes "1" when that contract's enable mark is empty
            // and "0" otherwise.
            String htId = "";
            if (ObjectUtil.isEmpty(model.getHtCode())) {
                model.setErrMsg("\u91c7\u8d2d\u5408\u540c\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u5148\u5bfc\u5165\u5408\u540c\uff0c\u518d\u5bfc\u660e\u7ec6\u3002");
                errorMsgList.add(model.getErrMsg());
            } else {
                List<RkProcureManageEntity> tempList = rkProcureManageService.getByCode(model.getHtCode());
                if (CollectionUtil.isNotEmpty(tempList)) {
                    htId = tempList.get(0).getId();
                    model.setContractState(StringUtils.isEmpty(tempList.get(0).getEnableMark()) ? "1" : "0");
                } else {
                    model.setErrMsg("\u91c7\u8d2d\u5408\u540c\u53f7\u4e0d\u5b58\u5728\uff0c\u8bf7\u786e\u8ba4\uff0c\u5148\u5bfc\u5165\u5408\u540c\uff0c\u518d\u5bfc\u660e\u7ec6\u3002");
                    errorMsgList.add(model.getErrMsg());
                }
            }
            // 项目及销售合同主键
            String projectId = "";
            String contractId = "";
            if (ObjectUtil.isNotEmpty(model.getProjectCode())) {
                RkContractProjectEntity infoByCode = rkContractProjectService.getInfoByCode(model.getProjectCode());
                if (ObjectUtil.isNotEmpty(infoByCode)) {
                    projectId = infoByCode.getId();
                    contractId = infoByCode.getContractId();
                } else {
                    model.setErrMsg("\u8be5\u9879\u76ee\u672a\u5728\u7cfb\u7edf\u4e2d\u7ef4\u62a4\uff01");
                    errorMsgList.add(model.getErrMsg());
                }
            } else {
                model.setErrMsg("\u9879\u76ee\u7f16\u53f7\u4e0d\u80fd\u4e3a\u7a7a\uff01");
                errorMsgList.add(model.getErrMsg());
            }
            // The tax rate is optional; when given, its display text must be a key of the
            // invoice-tax dictionary, whose entry id becomes the stored rate. An empty rate leaves
            // the stored value empty.
            String invoiceTax = "";
            if (ObjectUtil.isNotEmpty(model.getApplyTaxRate())) {
                Map<String, String> stringMap = dictMap.get(ProcureEncodeEnum.INVOICE_TAX_ENCODE.getEncode());
                String s = stringMap.get(model.getApplyTaxRate());
                if (ObjectUtil.isEmpty(s)) {
                    model.setErrMsg("\u7a0e\u7387\u672a\u5728\u5b57\u5178\u4e2d\u7ef4\u62a4");
                    errorMsgList.add(model.getErrMsg());
                }else {
                    invoiceTax = s;
                }
            }
            // Each failed check overwrote errMsg, so the collected messages are joined with ";"
            // into the final text, two failures giving "msgA;msgB". A fresh list is then started
            // so this row's messages do not carry into the next row.
            if (CollectionUtil.isNotEmpty(errorMsgList)) {
                model.setErrMsg(CollectionUtil.join(errorMsgList, ";"));
                model.setErrMsgList(errorMsgList);
                errorMsgList = CollectionUtil.list(false);
                errorList.add(model);
                continue;
            }
            // 对应的项目实体信息,用于拼装项目字段等
            RkContractProjectEntity projectInfo = rkContractProjectService.getById(projectId);
            RkContractEntity contractInfo = contractService.getById(contractId);
            String id = RandomUtil.uuId();
            String parentId = RandomUtil.uuId();
            String applyDescription = model.getApplyDescription();
            // 已有的
            List<RkPurchaseApplyEntity> matchApply = rkPurchaseApplyService.getListByFormId(model.getFormId());
            List<RkPurchaseApplyEntity> haveApply = purchaseApplyList.stream().filter(a -> a.getFormId().equals(model.getFormId())).collect(Collectors.toList());
            // applyUser starts as the raw creatorUserId text from the file. It is swapped for a
            // user id when a new parent is built below. A row that reuses a parent takes that
            // parent's creator user id, and it ends up in xmjl.
            String applyUser = model.getCreatorUserId();
            if (CollectionUtil.isNotEmpty(matchApply)) {
                // 单据号相同不新增主数据
                parentId = matchApply.get(0).getId();
                applyUser = matchApply.get(0).getCreatorUserId();
            } else if (CollectionUtil.isNotEmpty(purchaseApplyList) && CollectionUtil.isNotEmpty(haveApply)) {
                // 集合中有相同的主数据不新增
                parentId = haveApply.get(0).getId();
                applyUser = haveApply.get(0).getCreatorUserId();
            } else {
                // 用于多个自带主数据的明细,创建不同的主数据
                RkPurchaseApplyEntity rkPurchaseApply = JsonUtil.getJsonToBean(model, RkPurchaseApplyEntity.class);
                rkPurchaseApply.setId(parentId);
                // 采购申请人
                if (ObjectUtil.isNotEmpty(model.getCreatorUserId())) {
                    // 如果名字存在,则将创建人修改为存在的用户,否则设置为默认用户
                    String userKey = model.getCreatorUserId();
                    if (userMap.containsKey(userKey)) {
                        applyUser = userMap.get(userKey);
                        rkPurchaseApply.setCreatorUserId(applyUser);
                        rkPurchaseApply.setCreatorUserName(model.getCreatorUserId());
                    } else {
                        applyUser = userInfo.getUserId();
                        rkPurchaseApply.setCreatorUserId(applyUser);
                        rkPurchaseApply.setCreatorUserName(userInfo.getRealName());
                    }
                }
                // 如果项目信息为空,则不写入项目数据
                if (ObjectUtil.isNotEmpty(projectInfo)) {
                    rkPurchaseApply.setProjectId(projectInfo.getId());
                    rkPurchaseApply.setProjectName(projectInfo.getProjectName());
                    rkPurchaseApply.setProjectHeader(projectInfo.getProjectHeader());
                    rkPurchaseApply.setProjectHeaderName(baseDataUtil.userSelectValue(projectInfo.getProjectHeader()));
                    // 合同相关数据
                    if (ObjectUtil.isNotEmpty(contractInfo)) {
                        rkPurchaseApply.setContractName(contractInfo.getContractName());
                        rkPurchaseApply.setXsLevel(contractInfo.getContractLevel());
                        RkAgentEntity agentInfo = rkAgentService.getInfo(contractInfo.getAgentId());
                        rkPurchaseApply.setAgentName(ObjectUtil.isNotEmpty(agentInfo) ? agentInfo.getName() : "");
                        rkPurchaseApply.setSalerName(contractInfo.getSalerName());
                    }
                }
                // 公司id
                rkPurchaseApply.setCompanyId(userInfo.getOrganizeId());
                rkPurchaseApply.setDescription(applyDescription);
                // 导入的数据标识为history
                rkPurchaseApply.setEnabledMark("history");
                // A parent without a form id gets a new PurchaseApply bill number, and a missing
                // creation time is set to now.
                if (StringUtils.isEmpty(rkPurchaseApply.getFormId())) {
                    rkPurchaseApply.setFormId(baseDataUtil.getBillNumber("PurchaseApply", false));
                }
                if (ObjectUtil.isEmpty(rkPurchaseApply.getCreatorTime())) {
                    rkPurchaseApply.setCreatorTime(DateUtil.date());
                }
                // Only newly built parents go into purchaseApplyList; its size later becomes the
                // success count.
                purchaseApplyList.add(rkPurchaseApply);
            }

            // ---2. 从表的信息处理 ---
            RkPurchaseApplyListEntity purchaseApplyListEntity = JsonUtil.getJsonToBean(model, RkPurchaseApplyListEntity.class);
            purchaseApplyListEntity.setId(id);
            purchaseApplyListEntity.setParentId(parentId);
            purchaseApplyListEntity.setMainFlowStatus(2);
            purchaseApplyListEntity.setCloseFlowStatus(0);
            purchaseApplyListEntity.setHtId(htId);
            // 修改采购合同实体中的项目信息
            RkProcureManageEntity procureInfo = rkProcureManageService.getById(htId);
            if (ObjectUtil.isNotEmpty(projectInfo)) {
                procureInfo.setProjectId(projectId);
                procureInfo.setProjectManager(projectInfo.getProjectHeader());
                procureInfo.setProjectManagerName(baseDataUtil.userSelectValue(projectInfo.getProjectHeader()));
                purchaseApplyListEntity.setProjectId(projectId);
                if (ObjectUtil.isNotEmpty(contractInfo)) {
                    procureInfo.setContractLevel(contractInfo.getContractLevel());
                    procureInfo.setSalesPerson(contractInfo.getSalerId());
                }
                rkProcureManageService.updateById(procureInfo);
            }
            purchaseApplyListEntity.setApplyTaxRate(invoiceTax);
            // A row without an apply code gets maxApplyCode for the key sales-contract code, "-",
            // material code, so xsCode X1 and material code M9 give "X1-M9". The key uses the
            // material code from the file, because the ERP code is written only on the following
            // lines.
            purchaseApplyListEntity.setApplyCode(purchaseApplyListEntity.getApplyCode() == null ? rkPurchaseApplyListService.maxApplyCode(purchaseApplyListEntity.getXsCode() + "-" + purchaseApplyListEntity.getMaterialCode()) : purchaseApplyListEntity.getApplyCode());
            // Brand, model, name, code, unit, category and property name are replaced by the ERP
            // material found for this row.
            purchaseApplyListEntity.setMaterialBrand(erpMaterialVo.getBrand());
            purchaseApplyListEntity.setMaterialModel(erpMaterialVo.getModel());
            purchaseApplyListEntity.setMaterialName(erpMaterialVo.getFullName());
            purchaseApplyListEntity.setMaterialCode(erpMaterialVo.getCode());
            purchaseApplyListEntity.setMeasureUnit(erpMaterialVo.getMatUnit());
            purchaseApplyListEntity.setMaterialCategoryName(erpMaterialVo.getMaterialTypeName());
            purchaseApplyListEntity.setMaterialPropertyName(erpMaterialVo.getPropertiesName());
            // xmjl takes the application creator id chosen above.
            purchaseApplyListEntity.setXmjl(applyUser);
            purchaseApplyListEntity.setCompanyId(userInfo.getOrganizeId());
            purchaseApplyListDetail.add(purchaseApplyListEntity);

            // Each good row goes to the enter service at once as a one-element detail list paired
            // with its procurement contract converted to RkContractProcureEntity.
            List<RkpurchaseapplydetaillistEntity> temp = CollectionUtil.list(false);
            temp.add(JsonUtil.getJsonToBean(purchaseApplyListEntity, RkpurchaseapplydetaillistEntity.class));
            RkContractProcureEntity tmepProcure = JsonUtil.getJsonToBean(procureInfo, RkContractProcureEntity.class);
            erpEnterService.save(tmepProcure, temp);

        }
        // Parents are saved before details; both batches run only after every row has been
        // processed.
        rkPurchaseApplyService.saveBatch(purchaseApplyList);
        rkPurchaseApplyListService.saveBatch(purchaseApplyListDetail);
        //新增主数据数与错误数
        int sum = purchaseApplyList.size();
        int num = errorList.size();
        RkPurchaseApplyListImportVO vo = new RkPurchaseApplyListImportVO();
        vo.setSnum(sum);
        vo.setFnum(num);
        // resultType 1 with the failed rows attached marks a partial import; 0 means no row
        // failed.
        if (vo.getFnum() > 0) {
            vo.setResultType(1);
            vo.setFailResult(JsonUtil.getJsonToList(errorList, RkPurchaseApplyDetailListImportVO.class));
            return vo;
        } else {
            vo.setResultType(0);
            return vo;
        }
    }

    /**
     * Unlike getListByHt, an empty procureId returns an empty list; otherwise htId is matched as a
     * substring, so "12" also matches "112".
     */
    @Override
    public List<RkpurchaseapplydetaillistEntity> findGoodsByProcureId(String procureId){
        QueryWrapper<RkpurchaseapplydetaillistEntity> purchaseApplyListEntityQueryWrapper = new QueryWrapper<>();
        if (ObjectUtil.isNotEmpty(procureId)){
            purchaseApplyListEntityQueryWrapper.lambda().like(RkpurchaseapplydetaillistEntity::getHtId,procureId);
            return super.list(purchaseApplyListEntityQueryWrapper);
        }
        return new ArrayList<>();
    }
}
